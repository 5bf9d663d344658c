package event;

/**
 * An event that can be kept until its screen is able to handle it.
 */
public class BusEvent {
     private Runnable action;
    
     public BusEvent(Runnable action) {
         this.action = action;
     }
    
     public boolean isPending() {
         return action != null;
     }
    
     public void handle() {
         if (action != null) {
             action.run();
         }
     }
    
     public void clear() {
         action = null;
     }
}
