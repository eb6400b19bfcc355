package com.beltatro.tracker.bean;

import java.io.Serializable;

/**
 * 
 * 自定义： 报警类型实体类
 *
 */
public class AlarmTypeInfo implements Serializable {

    /**
     * An Integer, so List<Integer>.remove(getId()) removes the value, not the index. It is the only
     * field equals() and hashCode() use; two null ids are equal.
     */
    private Integer id;
    private String name;

    public Integer getId() {
        return id;
    }
    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AlarmTypeInfo that = (AlarmTypeInfo) o;

        return id != null ? id.equals(that.id) : that.id == null;
    }

    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : 0;
    }
}
