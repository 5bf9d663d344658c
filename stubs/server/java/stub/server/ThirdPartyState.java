// State of the third-party platform's quick sign-in: the one-time codes that the platform hands the
// app once its user allows, each standing for one account of this backend.
package stub.server;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class ThirdPartyState {

    private final Store store;
    private final Map<String, Integer> codes = new HashMap<>();

    ThirdPartyState(Store store) {
        this.store = store;
    }

    /** A new one-time code for the account, as the platform issues it. */
    public String issueCode(int uid) {
        String code = UUID.randomUUID().toString().replace("-", "");
        codes.put(code, uid);
        return code;
    }

    /** The account the code stands for, or null when it was never issued or is used up. */
    JSONObject takeCode(String code) {
        Integer uid = codes.remove(code);
        return uid == null ? null : store.user(uid);
    }
}
