/*
 * Shows every client's name in a list built in code and opens ClientActivity for the tapped one.
 * The chosen Client is handed over through the static ClientActivity.client field before the new
 * screen starts.
 */
package com.bramenex.app.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.bramenex.app.App;
import com.bramenex.app.ClassHelpers.ActivityBase;
import com.bramenex.app.Objects.Client;

import java.util.ArrayList;
import java.util.List;

public class ClientListActivity extends ActivityBase
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        ListView list = new ListView(this);
        setContentView(list);

        // Registers this screen as ActivityBase.activityBase, the activity that static helpers
        // post to.
        SetupActivity();

        List<Client> clients = App.getInstance().clientsList;
        List<String> names = new ArrayList<String>();
        for (Client c : clients)
            names.add(c.getName());

        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, view, position, id) ->
        {
            // Row positions match list indexes because the names were added in the same order as
            // the clients, so tapping row 0 picks clients.get(0).
            ClientActivity.client = clients.get(position);
            startActivity(new Intent(this, ClientActivity.class));
        });
    }
}
