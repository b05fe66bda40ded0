/*
 * Drives the real activities under Robolectric against a local CmsServer that accepts the password
 * "secret". Network work runs on other threads, so the tests poll with waitFor, which also runs
 * queued main-looper work, and use opened to find which activity was started. All tests share one
 * server, so a test that changes it must restart it.
 */
package com.bramenex.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bramenex.app.Activities.ClientActivity;
import com.bramenex.app.Activities.ClientListActivity;
import com.bramenex.app.Activities.MapsActivity;

import java.util.function.BooleanSupplier;

import cms.CmsServer;
import com.sun.net.httpserver.HttpServer;
import okhttp3.HttpUrl;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppTest
{
    static HttpServer cms;

    @BeforeClass
    public static void startServer() throws Exception
    {
        // Listens on the port taken from App.SERVER_URL, so the app's own requests reach this
        // server.
        cms = CmsServer.start(HttpUrl.parse(App.SERVER_URL).port(), "secret");
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException
    {
        // Polls at most 200 times, 25 ms apart (about five seconds), and idles the main looper on
        // each round so that posted toasts and activity starts run. The assertion fails if done is
        // still false after the last round.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++)
        {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    static String opened(Activity activity)
    {
        // getNextStartedActivity removes the intent it returns, so each call reports the next
        // activity that was started.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void loginWithWrongThenRightPassword() throws Exception
    {
        App.getInstance().clientsList.clear();
        MapsActivity maps = Robolectric.setupActivity(MapsActivity.class);
        EditText password = maps.findViewById(R.id.password);
        password.setText("guess");
        maps.findViewById(R.id.login).performClick();
        waitFor(() -> "Login failed".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(maps).getNextStartedActivity());

        password.setText("secret");
        maps.findViewById(R.id.login).performClick();
        waitFor(() -> shadowOf(maps).peekNextStartedActivity() != null);
        assertEquals(ClientListActivity.class.getName(), opened(maps));
        // The client list, cleared above, was refilled from the server during login.
        assertEquals("Nadia", App.getInstance().clientsList.get(0).getName());

        // Without the login endpoint the request fails and must show a second toast. The server is
        // then restarted so that later tests get the endpoint back.
        cms.removeContext("/api/login");
        maps.findViewById(R.id.login).performClick();
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        cms.stop(0);
        startServer();
    }

    @Test
    public void loginSync() throws Exception
    {
        MapsActivity maps = Robolectric.setupActivity(MapsActivity.class);
        // Blocks until login is done, so the activity start can be checked without waitFor.
        App.DoLoginSync("secret");
        assertEquals(ClientListActivity.class.getName(), opened(maps));
        assertEquals("Wrong Password!", assertThrows(Exception.class, () -> App.DoLoginSync("guess")).getMessage());
    }

    @Test
    public void startLoadsProjects() throws Exception
    {
        App.getInstance().projectsList.clear();
        Robolectric.setupActivity(MapsActivity.class);
        // The background load started by MapsActivity fills the cleared list.
        waitFor(() -> App.getInstance().projectsList.size() == 2);
        assertEquals("Stairs A", App.getProjectName(2));
        // An id that matches no project falls back to Other.
        assertEquals("Other", App.getProjectName(9));
    }

    @Test
    public void buildingTypes()
    {
        String[] names = {"Other", "Hangar", "Fer Forge", "Banners", "Stairs", "Prefabricated Houses", "Pyramid", "Other"};
        for (int id = 0; id < names.length; id++)
            assertEquals(names[id], App.getBuildingType(id));
    }

    @Test
    public void listShowsClientsAndTapShowsOneInFull()
    {
        ClientActivity.client = null;
        // With no client chosen, ClientActivity finishes at once.
        assertTrue(Robolectric.setupActivity(ClientActivity.class).isFinishing());
        App.getInstance().prepareProjectsData();
        App.getInstance().prepareClientsData();
        ClientListActivity list = Robolectric.setupActivity(ClientListActivity.class);
        // ClientListActivity sets its ListView as the content view, so the list is the content
        // frame's first child.
        ListView view = (ListView) ((ViewGroup) list.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Karim", view.getItemAtPosition(1));
        shadowOf(view).performItemClick(0);
        assertEquals(ClientActivity.class.getName(), opened(list));

        // Joins every sibling of the note view with "|", in order, so the check covers both the
        // values and their order.
        ViewGroup fields = (ViewGroup) Robolectric.setupActivity(ClientActivity.class).findViewById(R.id.note).getParent();
        String shown = "";
        for (int i = 0; i < fields.getChildCount(); i++)
            shown += ((TextView) fields.getChildAt(i)).getText() + "|";
        assertEquals("Nadia|0550|Stairs A|Agreement date|2026-03-02|Delivery date|2026-06-30|Cost|120|Sale|150|Profit|30|"
                + "Colors|Red, Blue|Metal types|Steel|Other goods type|Glass|Investment type|Private|Note|Call first|", shown);
    }
}
