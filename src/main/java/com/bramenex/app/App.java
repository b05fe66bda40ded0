/*
 * Keeps app-wide data fetched from a web API in one eagerly created singleton, which holds the
 * project and client lists. The prepare methods clear a list, fetch a JSON array with a blocking
 * GET and parse each element into a model object, so they must run off the main thread. Both login
 * methods send the password as a query parameter and accept only a successful response whose body
 * is exactly "success". They then load clients and open the client list through
 * ActivityBase.activityBase. getProjectName reads projectsList, so it finds names only after
 * prepareProjectsData has filled that list.
 */
package com.bramenex.app;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;

import com.bramenex.app.Activities.ClientListActivity;
import com.bramenex.app.Activities.MapsActivity;
import com.bramenex.app.ClassHelpers.ActivityBase;
import com.bramenex.app.Objects.Client;
import com.bramenex.app.Objects.Project;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class App
{
    /**
     * The constructor is private, so this is the only instance and the lists below are shared by
     * every caller.
     */
    private static App ourInstance = new App();

    public static App getInstance()
    {
        return ourInstance;
    }

    /**
     * Public and mutable; the prepare methods rewrite them on whichever thread calls them.
     */
    public List<Project> projectsList = new ArrayList<Project>();
    public List<Client> clientsList = new ArrayList<Client>();

    public List<Project> projectsListFeatured = new ArrayList<Project>();

    /**
     * The base comes from the server.url system property, falling back to a built-in default.
     * Endpoints are appended directly, so the base must end with a slash.
     */
    public static final String SERVER_URL = System.getProperty("server.url", "http://cms.example/");
    public static final String PROJECTS_API = SERVER_URL + "api/projects";
    public static final String CLIENTS_API = SERVER_URL + "api/clients";
    public static final String LOGIN_API = SERVER_URL + "api/login";

    /**
     * Reused by run only; the login methods each build their own client.
     */
    OkHttpClient client = new OkHttpClient();

    private App()
    {
    }

    public void prepareClientsData()
    {
        // Clearing first means a failed fetch leaves the list empty rather than showing stale
        // entries.
        clientsList.clear();

        String response = run(CLIENTS_API);
        // run returns null after an IOException, in which case parsing is skipped and the list
        // stays empty.
        if (response != null) {
            parseClients(response);
        }
    }

    public void prepareProjectsData()
    {
        projectsList.clear();

        String response = run(PROJECTS_API);
        if (response != null) {
            parseProjects(response);
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    String run(String url) {

        Request request = new Request.Builder()
                .url(url)
                .build();
        String response = null;
        try
        {
            // Blocks the calling thread until the whole body is read. The status code is not
            // checked, so an error body reaches the parser, which catches the resulting
            // JSONException.
            response = client.newCall(request).execute().body().string();
        } catch (IOException e)
        {
            e.printStackTrace();
        }

        return response;
    }

    void parseClients(String response)
    {
        try
        {
            // A missing key or wrong type in any element throws, which ends the loop and keeps
            // only the clients added before that element.
            JSONArray clients = new JSONArray(response);
            for (int i = 0; i < clients.length(); ++i)
            {
                JSONObject client = clients.getJSONObject(i);

                // Colors are split on "," without trimming, so "red, blue" becomes ["red", "
                // blue"].
                clientsList.add(new Client(client.getInt("id"),
                                           client.getInt("project_id"),
                                           client.getString("name"),
                                           client.getString("phone"),
                                           client.getString("agreement_date"),
                                           client.getString("delivery_date"),
                                           client.getString("cost_value"),
                                           client.getString("sale_value"),
                                           client.getString("profit"),
                                           client.getString("metal_types"),
                                           client.getString("other_goods_type"),
                                           client.getString("colors").split(","),
                                           client.getString("investment_type"),
                                           client.getString("note")
                                           ));
            }
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    void parseProjects(String response)
    {
        try
        {
            JSONArray projects = new JSONArray(response);
            for (int i = 0; i < projects.length(); ++i)
            {
                JSONObject project = projects.getJSONObject(i);
                // Each element needs an int "id" and a string "name", and a failure keeps the
                // projects parsed so far.
                projectsList.add(new Project(project.getInt("id"), project.getString("name")));
            }
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Ids 1 to 6 map to fixed names; any other id, including 0 or a negative, gives "Other".
     */
    public static String getBuildingType(int id)
    {
        String buildingType = "Other";
        if (id == 1)
            buildingType = "Hangar";
        else if (id == 2)
            buildingType = "Fer Forge";
        else if (id == 3)
            buildingType = "Banners";
        else if (id == 4)
            buildingType = "Stairs";
        else if (id == 5)
            buildingType = "Prefabricated Houses";
        else if (id == 6)
            buildingType = "Pyramid";

        return buildingType;
    }

    /**
     * Blocks the caller through the network call and the client fetch that follows, so it must run
     * off the main thread.
     */
    public static void DoLoginSync(String password) throws Exception
    {
        // The password is added as an encoded query parameter
        HttpUrl url = HttpUrl.parse(LOGIN_API).newBuilder()
                .addQueryParameter("password", password)
                .build();
        Request request = new Request.Builder()
                .url(url)
                .build();

        OkHttpClient client = new OkHttpClient();
        Response response = client.newCall(request).execute();
        if (response.isSuccessful())
        {
            String myResponse = response.body().string();
            // The comparison is exact and case-sensitive, so a body of "success\n" counts as a
            // wrong password.
            if ( !myResponse.equals("success"))
                throw new  Exception("Wrong Password!");
            else
            {
                // The clients are fetched synchronously here, so the list is already filled when
                // ClientListActivity opens.
                getInstance().prepareClientsData();
                Intent i = new Intent(ActivityBase.activityBase, ClientListActivity.class);
                ActivityBase.activityBase.startActivity(i);
            }

        } else
        {
            // Releases the connection before throwing, because the body is not read on this path.
            response.close();
            throw new Exception("Unexpected code " + response);
        }
    }

    /**
     * Returns at once. OkHttp runs the callbacks on a background thread and reports the outcome
     * through MapsActivity.OnLoginFail.
     */
    public static void DoLogin(String password) throws Exception
    {
        // The password is added as an encoded query parameter
        HttpUrl url = HttpUrl.parse(LOGIN_API).newBuilder()
                .addQueryParameter("password", password)
                .build();
        Request request = new Request.Builder()
                .url(url)
                .build();

        OkHttpClient client = new OkHttpClient();
        client.newCall(request).enqueue(new Callback()
        {
            @Override
            public void onFailure(Call call, IOException e)
            {
                MapsActivity.OnLoginFail(true);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException
            {
                // The body is read before the status is checked, so it is consumed on both the
                // success and the failure path.
                String myResponse = response.body().string();
                if(response.isSuccessful() && myResponse.equals("success"))
                {
                    getInstance().prepareClientsData();
                    Intent i = new Intent(ActivityBase.activityBase, ClientListActivity.class);
                    ActivityBase.activityBase.startActivity(i);

                    // It passes false only after the client fetch and the activity start, so a
                    // failure in those throws out of the callback before the success report.
                    MapsActivity.OnLoginFail(false);
                }
                else
                {
                    MapsActivity.OnLoginFail(true);
                }
            }
        });
    }

    /**
     * Linear search that returns the first matching name, or "Other" when nothing matches, for
     * example id 7 when only projects 1 and 2 are loaded.
     */
    public static String getProjectName(int project_id)
    {
        String project_name = "Other";
        for (Project p : App.getInstance().projectsList)
        {
            if (p.getId() == project_id)
            {
                project_name = p.getName();
                break;
            }
        }

        return project_name;
    }
}
