// Stand-in for the Typer library, which no registry here serves: getFont(NAME) loads the asset fonts/NAME.
package com.elmargomez.typer;

import android.content.Context;
import android.graphics.Typeface;

public class Typer
{
    private final Context context;

    private Typer(Context context)
    {
        this.context = context;
    }

    public static Typer set(Context context)
    {
        return new Typer(context);
    }

    public Typeface getFont(String font)
    {
        return Typeface.createFromAsset(context.getAssets(), "fonts/" + font);
    }
}
