package brireza.in.endlesswikipediaarticles.retrofit.response.model;

import java.util.Map;

/**
 * A MediaWiki query response: {"query":{"pages":{"<pageid>":{...}}}}. Gson keeps the pages in the
 * order the response gives them.
 */
public class NearBy {

    private Query query;

    public Query getQuery() {
        return query;
    }

    public static class Query {
        private Map<String, Pages> pages;

        public Map<String, Pages> getPages() {
            return pages;
        }
    }
}
