/*
 * Reports a change to one list item: a changed flag, the item position and an int status, all set
 * through setters after a no-argument construction.
 */
package com.pelmevex.app101945.event;

public class ItemUpdateEvent {
    private boolean changed;
    private int position;
    private int status;

    public boolean isChanged() {
        return changed;
    }

    public void setChanged(boolean changed) {
        this.changed = changed;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
