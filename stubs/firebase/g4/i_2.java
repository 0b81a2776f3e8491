// Part of the Firebase instance id stand-in: the lookup's result, holding the install's token.
package g4;

public class i_2 {

    public final String token;

    public i_2(String token) {
        this.token = token;
    }

    /** The token. */
    public String b() {
        return token;
    }
}
