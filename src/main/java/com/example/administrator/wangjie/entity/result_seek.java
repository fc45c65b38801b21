/*
 * Search-page payload wrapper: result holds the hot-search list and the nearest list. Both item
 * types carry only a content string, but they come from two packages, entity and home.bean.
 */
package com.example.administrator.wangjie.entity;

import com.example.administrator.wangjie.home.bean.seek_nearest_item;
import java.io.Serializable;
import java.util.List;

public class result_seek implements Serializable {
    private result result;

    public result getResult() {
        return result;
    }

    public void setResult(result result) {
        this.result = result;
    }

    /**
     * Nested class whose name matches the field type and field name, so the outer class refers to
     * it as result.
     */
    public static class result implements Serializable {
        private List<seek_hot_item> hotSearch;
        /**
         * The nearest items use seek_nearest_item from home.bean, not a type in this package.
         */
        private List<seek_nearest_item> nearest;

        public List<seek_hot_item> getHotSearch() {
            return hotSearch;
        }

        public void setHotSearch(List<seek_hot_item> hotSearch) {
            this.hotSearch = hotSearch;
        }

        public List<seek_nearest_item> getNearest() {
            return nearest;
        }

        public void setNearest(List<seek_nearest_item> nearest) {
            this.nearest = nearest;
        }
    }
}
