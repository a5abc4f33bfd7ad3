package droid.app.hp.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Status answer of the platform's web API: {"result": "true"|"false", "message": "..."}.
 */
public class StatusEntity {

    private String result;
    private String message;

    /**
     * @return true if the text is a JSON object carrying a "result"
     */
    public static boolean isStatusEntity(String json) {
        try {
            return json != null && new JSONObject(json).has("result");
        } catch (JSONException e) {
            return false;
        }
    }

    public static StatusEntity parse(String json) throws JSONException {
        JSONObject jo = new JSONObject(json);
        StatusEntity entity = new StatusEntity();
        entity.result = jo.optString("result", null);
        entity.message = jo.optString("message", null);
        return entity;
    }

    public String getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }
}
