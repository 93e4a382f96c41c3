package in.obtania.stockandsales;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.time.Duration;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Runs the app in Robolectric against the stand-in web service (stubs/webservice), started once
 * per test JVM on a free port of 127.0.0.1, with the app's own server setting pointing at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected Context app;

    /** Starts the stand-in service once for the whole JVM and returns its port. */
    static synchronized int servicePort() throws IOException {
        String known = System.getProperty("standin.port");
        if (known == null) {
            // The service runs from target/classes on this JVM's own java. The port is not chosen
            // here; it is read from the service's output.
            Process service = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", "target/classes",
                    "webservice.StockService", "0").redirectErrorStream(true).start();
            // The hook stops the process when the test JVM exits.
            Runtime.getRuntime().addShutdownHook(new Thread(service::destroy));
            // Blocks until the first output line. If the process ends with no output, line is null
            // and the next line throws.
            String line = new BufferedReader(new InputStreamReader(service.getInputStream())).readLine();
            // The text after the last ':' is the port, so a line ending ":54321" gives 54321.
            known = line.substring(line.lastIndexOf(':') + 1);
            System.setProperty("standin.port", known);
        }
        return Integer.parseInt(known);
    }

    /** A port of 127.0.0.1 that nothing listens on, for a service that cannot be reached. */
    static int closedPort() throws IOException {
        // The socket is closed on return, so nothing listens on the port afterwards, unless
        // another process takes it first.
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    @Before
    public void pointAppAtService() throws IOException {
        // each AsyncTask's background work runs as it is started; its result then waits for the main looper
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        String port = String.valueOf(servicePort());
        app = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so both settings are in place before any activity reads
        // them.
        app.getSharedPreferences("reliable_ipaddress_sns", 0).edit().putBoolean("ipaddressbool_sns", true)
                .putString("ipaddres_ip_sns", "127.0.0.1").putString("ipaddres_portnumber_sns", port).commit();
        // The registration preferences get the same address and port as the first file.
        app.getSharedPreferences("reliable_sns_register", 0).edit().putBoolean("registerbool_sns", true)
                .putString("ipaddres_ip_sns", "127.0.0.1").putString("ipaddres_portnumber_sns", port).commit();
    }

    /** Lets the posted results, layouts and frames run. */
    static void settle() {
        // Advances the paused main looper by two seconds of fake time and runs every task due in
        // that time, delayed posts included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    static <T extends android.app.Activity> T start(Class<T> type, Intent intent) {
        // setup() moves the activity through create, start, resume and visible before settle runs.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        settle();
        return controller.get();
    }

    /** Fills the distributor id, rep id and password of a form, presses its button and returns what it started. */
    static Intent submit(android.app.Activity form, int button, String distri, String rep, String password) {
        ((TextView) form.findViewById(R.id.distri_id)).setText(distri);
        ((TextView) form.findViewById(R.id.rep_id)).setText(rep);
        ((TextView) form.findViewById(R.id.input_password)).setText(password);
        form.findViewById(button).performClick();
        settle();
        // Null when the press started nothing; the refusal tests depend on that.
        return shadowOf(form).getNextStartedActivity();
    }

    /** Signs in on the Login screen with typed ids and returns what it started. */
    static Intent signIn(String distri, String rep, String password) {
        // A null intent starts Login with no extras.
        return submit(start(Login.class, null), R.id.btn_signup, distri, rep, password);
    }

    /** Opens the company screen for a distributor, as signing in does, and taps company {@code position}. */
    static MainActivity openStock(String distri, int position) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Company_activity.class)
                .putExtra("distri", distri).putExtra("repid", "R1").putExtra("repname", "Ravi Naik")
                .putExtra("distri_name", "Shree Distributors,Panaji");
        Company_activity companies = start(Company_activity.class, intent);
        ListView list = companies.findViewById(R.id.complist);
        // A null view is enough. The listener gets the position as both position and id.
        list.performItemClick(null, position, position);
        // The intent the tap started becomes MainActivity's intent.
        return start(MainActivity.class, shadowOf(companies).getNextStartedActivity());
    }

    /** The fragment of that type on the stock screens. */
    static <T> T fragment(MainActivity main, Class<T> type) {
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        // Fails the test instead of returning null.
        throw new AssertionError("no " + type.getSimpleName());
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The view, this one or one inside it, that shows this text; null when there is none. */
    static View find(View view, String text) {
        // Depth-first search, so the first match in child order wins.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            View found = find(((android.view.ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Binds row {@code position} of a list through its adapter and returns the row's view. */
    @SuppressWarnings("unchecked")
    static View row(RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        // The holder is created outside the list's layout, so rows past the visible area can be
        // read as well.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }
}
