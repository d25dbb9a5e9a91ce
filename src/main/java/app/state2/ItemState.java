/*
 * Abstract copyable state holding an item list, a settable count and an enabled flag.
 */
package app.state2;

import java.util.List;

public abstract class ItemState implements Copyable{
    public abstract List getItems();

    public abstract int getCount();

    public abstract boolean isEnabled();

    public abstract void setCount(int i);
}
