package pt.milalin.model;

/**
 * The outcome of a call, as the view models hand it to their screens: a code and the body or
 * message.
 */
public class ResultAPI {
    private final int resultCode;
    private final Object resultObject;

    public ResultAPI(int resultCode, Object resultObject) {
        this.resultCode = resultCode;
        this.resultObject = resultObject;
    }

    public int getResultCode() {
        return resultCode;
    }

    public Object getResultObject() {
        return resultObject;
    }
}
