/*
 * Holds submission warning statistics as a list of DetailBean rows, each with a module code,
 * today's count and a running total. Both counts are plain ints with no check that today_count
 * stays within count.
 */
package com.drarovio.enterprise.struct.warning;

import java.util.List;

/**
 * 上报信息预警统计：每个上报模块今日与累计的上报条数
 */
public class WSBusinessBean {

    /**
     * Null until set and returned as stored, so callers must handle null before iterating.
     */
    private List<DetailBean> submission_module_beans;

    public List<DetailBean> getSubmission_module_beans() {
        return submission_module_beans;
    }

    public void setSubmission_module_beans(List<DetailBean> submission_module_beans) {
        this.submission_module_beans = submission_module_beans;
    }

    /**
     * 一个模块的统计：module 为 Modules 中的模块代码
     */
    public static class DetailBean {
        private String module;
        private int today_count;
        private int count;

        public String getModule() {
            return module;
        }

        public void setModule(String module) {
            this.module = module;
        }

        public int getToday_count() {
            return today_count;
        }

        public void setToday_count(int today_count) {
            this.today_count = today_count;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
