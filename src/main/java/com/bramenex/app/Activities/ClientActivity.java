/*
 * Displays one client's details on a single screen, reading the client from a static field that
 * the caller must set before the activity starts. onCreate closes the screen at once if that field
 * is null. Otherwise it inflates the layout and, for each row, gives the label view a typeface
 * only and gives the value view a typeface plus the client's text. Fields holding markup are
 * parsed into styled text first, and the project name is looked up in App's shared project list.
 */
package com.bramenex.app.Activities;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.TextView;

import com.elmargomez.typer.Typer;
import com.bramenex.app.App;
import com.bramenex.app.ClassHelpers.ActivityBase;
import com.bramenex.app.Objects.Client;
import com.bramenex.app.R;

public class ClientActivity extends ActivityBase
{
    /**
     * Must be assigned before this activity is created, because onCreate only reads it. Nothing
     * here resets it, so it keeps the last client after the screen closes.
     */
    public static Client client = null;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Without a client every getter call below would throw, so the screen finishes before the
        // layout is inflated.
        if (client == null)
        {
            finish();
            return;
        }
        setContentView(R.layout.activity_client);

        SetupActivity();

        SetFont(R.id.client_name,           "Roboto-Medium.ttf",    client.getName());
        SetFont(R.id.client_phone,          "Roboto-Light.ttf",     client.getPhone());
        // Returns "Other" when the id is not in App's project list, for example when projects were
        // never fetched.
        SetFont(R.id.project_name,          "Roboto-Medium.ttf",    App.getProjectName(client.getProject_id()));

        SetFont(R.id.agreement_date,        "Roboto-Medium.ttf");
        SetFont(R.id.agreement_date_text,   "Roboto-Light.ttf",     client.getAgreement_date());
        SetFont(R.id.delivery_date,         "Roboto-Medium.ttf");
        SetFont(R.id.delivery_date_text,    "Roboto-Light.ttf",     client.getDelivery_date());

        SetFont(R.id.cost,                  "Roboto-Medium.ttf");
        SetFont(R.id.cost_value,            "Roboto-Light.ttf",     client.getCost_value());
        SetFont(R.id.sale,                  "Roboto-Medium.ttf");
        SetFont(R.id.sale_value,            "Roboto-Light.ttf",     client.getSale_value());
        SetFont(R.id.profit,                "Roboto-Medium.ttf");
        SetFont(R.id.profit_value,          "Roboto-Light.ttf",     client.getProfit());

        SetFont(R.id.colors,                "Roboto-Medium.ttf");
        // Colors are stored as an array split on commas, so joining with ", " turns {"red","blue"}
        // into "red, blue".
        SetFont(R.id.colors_text,           "Roboto-Light.ttf",     TextUtils.join(", ", client.getColors()));
        SetFont(R.id.metal_types,           "Roboto-Medium.ttf");
        // Html.fromHtml returns a Spanned, which selects the Spanned overload of SetFont so the
        // markup's styling is kept.
        SetFont(R.id.metal_types_text,      "Roboto-Light.ttf",     Html.fromHtml(client.getMetal_types()));
        SetFont(R.id.other_goods_type,      "Roboto-Medium.ttf");
        SetFont(R.id.other_goods_type_text, "Roboto-Light.ttf",     Html.fromHtml(client.getOther_goods_type()));

        SetFont(R.id.investment_type,       "Roboto-Medium.ttf");
        SetFont(R.id.investment_type_text,  "Roboto-Light.ttf",     Html.fromHtml(client.getInvestment_type()));
        SetFont(R.id.note,                  "Roboto-Medium.ttf");
        SetFont(R.id.note_text,             "Roboto-Light.ttf",     Html.fromHtml(client.getNote()));
    }

    /**
     * Used for label views: only the typeface changes, and the text set in the layout stays.
     */
    void SetFont(int id, String font)
    {
        TextView view = findViewById(id);
        view.setTypeface(Typer.set(this).getFont(font));
    }

    /**
     * A null value leaves the view's layout text in place instead of clearing it.
     */
    void SetFont(int id, String font, String text)
    {
        TextView view = findViewById(id);
        view.setTypeface(Typer.set(this).getFont(font));
        if (text != null)
            view.setText(text);
    }

    /**
     * Same as the String overload, but it passes styled text so bold or other spans survive.
     */
    void SetFont(int id, String font, Spanned text)
    {
        TextView view = findViewById(id);
        view.setTypeface(Typer.set(this).getFont(font));
        if (text != null)
            view.setText(text);
    }
}
