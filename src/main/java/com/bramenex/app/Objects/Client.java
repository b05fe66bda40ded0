/*
 * Immutable record of one client, with a numeric id and a numeric project id. Every other value is
 * kept as text, dates and money amounts included. The constructor stores each argument as given
 * and makes no checks, so nulls pass straight through to the getters.
 */
package com.bramenex.app.Objects;

public class Client
{
    private int id;
    private int project_id;
    private String name;
    private String phone;
    /**
     * Dates are stored as unparsed strings, so any comparing or sorting of them works only as
     * text.
     */
    private String agreement_date;
    private String delivery_date;
    /**
     * Cost, sale and profit are also text, and profit is passed in rather than computed here from
     * the other two.
     */
    private String cost_value;
    private String sale_value;
    private String profit;
    private String metal_types;
    private String other_goods_type;
    private String[] colors;
    private String investment_type;
    private String note;

    public Client(int id, int project_id, String name, String phone, String agreement_date, String delivery_date,
                  String cost_value, String sale_value, String profit, String metal_types, String other_goods_type,
                  String[] colors, String investment_type, String note)
    {
        this.id = id;
        this.project_id = project_id;
        this.name = name;
        this.phone = phone;
        this.agreement_date = agreement_date;
        this.delivery_date = delivery_date;
        this.cost_value = cost_value;
        this.sale_value = sale_value;
        this.profit = profit;
        this.metal_types = metal_types;
        this.other_goods_type = other_goods_type;
        this.colors = colors;
        this.investment_type = investment_type;
        this.note = note;
    }

    public int getProject_id()
    {
        return project_id;
    }

    public String getName()
    {
        return name;
    }

    public String getPhone()
    {
        return phone;
    }

    public String getAgreement_date()
    {
        return agreement_date;
    }

    public String getDelivery_date()
    {
        return delivery_date;
    }

    public String getCost_value()
    {
        return cost_value;
    }

    public String getSale_value()
    {
        return sale_value;
    }

    public String getProfit()
    {
        return profit;
    }

    public String getMetal_types()
    {
        return metal_types;
    }

    public String getOther_goods_type()
    {
        return other_goods_type;
    }

    /**
     * Returns the stored array itself rather than a copy, so changing its elements changes what
     * this client holds.
     */
    public String[] getColors()
    {
        return colors;
    }

    public String getInvestment_type()
    {
        return investment_type;
    }

    public String getNote()
    {
        return note;
    }
}
