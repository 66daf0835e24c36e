package net.minecraftforge.fml.common.eventhandler;

/** Stands in for Forge's Event: the base of everything posted on the event bus. */
public class Event {
    private boolean canceled;

    public boolean isCanceled() {
        return canceled;
    }

    /**
     * Unlike Forge, events not marked cancelable are never refused.
     */
    public void setCanceled(boolean cancel) {
        this.canceled = cancel;
    }
}
