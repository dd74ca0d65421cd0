/*
 * Holds a volatile array of TimberLogComponent entries, which starts empty, and one shared
 * TimberLogComponent created when the class loads.
 */
package timber.log;

import com.quanerex.android.navigation_manager.core.behaviour.component.TimberLogComponent;

import java.util.ArrayList;

public abstract class a {

    /**
     * Volatile, so an array assigned by one thread is seen by readers on other threads.
     */
    public static volatile TimberLogComponent[] a;

    public static final TimberLogComponent b;

    static {
        TimberLogComponent[] empty = new TimberLogComponent[0];
        new ArrayList<>();
        a = empty;
        b = new TimberLogComponent();
    }
}
