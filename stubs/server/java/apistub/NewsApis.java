/* Part of the stand-in for the publisher's API server: the news module's calls. */
package apistub;

class NewsApis {
    static void register(ApiServer s) {
    }
}
