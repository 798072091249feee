/*
 * Holds an employee id and name, and equality for collections rests on the id alone.
 */
package com.drarovio.enterprise.struct.submission.drugs;

/**
 * 考核培训中可选的员工（id、姓名）；按id判断是否为同一员工
 */
public class SelectEmployeeInfo {
    private int id;
    private String name;

    public SelectEmployeeInfo() {
    }

    public SelectEmployeeInfo(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        // Two entries with the same id but different names compare equal, so a HashSet or
        // List.contains treats them as one; null or any other type gives false.
        return o instanceof SelectEmployeeInfo && ((SelectEmployeeInfo) o).id == id;
    }

    @Override
    public int hashCode() {
        // Returning the id keeps hashCode consistent with equals, because equal ids give equal
        // hashes.
        return id;
    }
}
