/*
 * Pairs a project's numeric id with its name; both are set once in the constructor and only read
 * afterwards.
 */
package com.bramenex.app.Objects;

public class Project
{
    private int id;
    private String name;

    public Project(int id, String name)
    {
        this.id = id;
        this.name = name;
    }

    public int getId()
    {
        return id;
    }

    public String getName()
    {
        return name;
    }
}
