package com.zenlanex.mobilenumberlocationinfo;

/**
 * One row of a code list: EmpId holds the code and FirstName the country or city.
 */
public class WorldPopulation {
    private String EmpId;
    private String FirstName;

    public String getEmpId() {
        return EmpId;
    }

    public void setEmpId(String empId) {
        EmpId = empId;
    }

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }
}
