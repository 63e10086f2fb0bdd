// Stand-in for an initializer that MainApp makes and starts and that no served library is known
// to hold: it keeps the application it is given and marks itself started.
package h.a.a.b;

import android.app.Application;
import android.util.Log;

public class b_2 {
    private Application application;
    private boolean started;

    public void f(Application application) {
        this.application = application;
    }

    public void c() {
        started = application != null;
        Log.i("b_2", "initializer stand-in started: " + started);
    }
}
