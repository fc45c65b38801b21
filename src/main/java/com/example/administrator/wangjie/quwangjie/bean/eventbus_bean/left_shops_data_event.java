/*
 * Immutable event wrapping a list of dianpu_bean; the reference is kept as passed, so later
 * changes the sender makes show through the getter.
 */
package com.example.administrator.wangjie.quwangjie.bean.eventbus_bean;

import com.example.administrator.wangjie.home.bean.dianpu_bean;
import java.util.List;

public class left_shops_data_event {
    private List<dianpu_bean> dianpu_beans;

    public left_shops_data_event(List<dianpu_bean> dianpu_beans) {
        this.dianpu_beans = dianpu_beans;
    }

    public List<dianpu_bean> getDianpu_beans() {
        return dianpu_beans;
    }
}
