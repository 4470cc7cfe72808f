// Stand-in for NEI's NEIClientConfig: the text in NEI's search box.
package codechicken.nei;

public class NEIClientConfig {
    private static String searchExpression = "";

    public static String getSearchExpression() {
        return searchExpression;
    }

    public static void setSearchExpression(String text) {
        searchExpression = text;
    }
}
