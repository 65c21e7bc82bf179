package d.a;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds a flag set only by the constructor and a list of c_2 that allows concurrent iteration and
 * modification.
 */
public abstract class d_2 {
    public boolean a;

    public CopyOnWriteArrayList<c_2> b = new CopyOnWriteArrayList<c_2>();

    public d_2(boolean flag) {
        this.a = flag;
    }

}
