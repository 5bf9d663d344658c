/*
 * Plain holder for one reward-video result, filled through setters and read back unchanged; the
 * nested AdInfo holds the ad's content text.
 */
package rewardevent;

/**
 * Result of a reward-video ad asked by a web page: resultType 1 done, 2 error; adState 3 pending order, 4 rewarded.
 */
public class RewardResultEvent {
    private String tag;
    private int sceneType;
    /**
     * Starts at 0, which is neither of the listed result codes, until setResultType is called.
     */
    private int resultType;
    /**
     * Also 0 until set, outside the listed states 3 and 4.
     */
    private int adState;
    private AdInfo adInfo;
    /**
     * A float, so fractional amounts survive as set but carry float rounding.
     */
    private float gold;
    /**
     * 0 when no order was set; the class does not tie it to adState.
     */
    private int orderId;
    private String rewardDesc;
    private String error;
    /**
     * Stored as given; this class neither checks nor calls it.
     */
    private String callbackName;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getSceneType() {
        return sceneType;
    }

    public void setSceneType(int sceneType) {
        this.sceneType = sceneType;
    }

    public int getResultType() {
        return resultType;
    }

    public void setResultType(int resultType) {
        this.resultType = resultType;
    }

    public int getAdState() {
        return adState;
    }

    public void setAdState(int adState) {
        this.adState = adState;
    }

    public AdInfo getAdInfo() {
        return adInfo;
    }

    public void setAdInfo(AdInfo adInfo) {
        this.adInfo = adInfo;
    }

    public float getGold() {
        return gold;
    }

    public void setGold(float gold) {
        this.gold = gold;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getRewardDesc() {
        return rewardDesc;
    }

    public void setRewardDesc(String rewardDesc) {
        this.rewardDesc = rewardDesc;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getCallbackName() {
        return callbackName;
    }

    public void setCallbackName(String callbackName) {
        this.callbackName = callbackName;
    }

     /**
      * Static, so it can be built on its own and then set on an event; adInfo stays null until
      * setAdInfo.
      */
     public static class AdInfo {
         private String content;
    
         public String getContent() {
             return content;
         }
    
         public void setContent(String content) {
             this.content = content;
         }
     }
}
