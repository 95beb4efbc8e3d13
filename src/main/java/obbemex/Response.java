package obbemex;

/**
 * Contains server response data
 *
 * @param <T> Data type of the response body
 */
public class Response<T> {
    private String code;
    private T data;


    /**
     * Erasure turns T into Object, so ObbeMex.invokeMethod finds this constructor
     * reflectively as (String, Object).
     */
    Response(String code, T data) {
        this.code = code;
        this.data = data;
    }

    /**
     * @return Response code
     */
    public String code() {
        return code;
    }

    /**
     * @return Response body
     */
    public T data() {
        return data;
    }


}
