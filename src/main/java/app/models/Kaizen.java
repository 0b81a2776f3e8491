/*
 * Display record for one kaizen in the reported-kaizens list, with every value a String taken
 * straight from the server reply; rejectedBy is the one field filled in after construction.
 */
package app.models;

/**
 * One reported kaizen as listed on the reported-kaizens screen. The constructor takes every field
 * of the reply in its order; only the values the list shows are kept.
 */
public class Kaizen {
    public String kaizenId;
    public String division;
    public String workUnit;
    public String idea;
    public String status;
    public String onDate;
    public String rejectedReason;
    /** Who rejected it: the evaluator's name, set by the list's reply handler. */
    public String rejectedBy;

    /**
     * All 25 parameters are Strings, so arguments passed in the wrong order still compile and
     * simply land in the wrong fields; callers must follow the reply's field order exactly.
     */
    public Kaizen(String kaizenId, String division, String workUnit, String areaName,
                  String currentSituation, String idea, String benefitP, String benefitQ,
                  String benefitC, String benefitD, String benefitS, String benefitM,
                  String selfImplementation, String imageBefore1, String imageBefore2, String imageBefore3,
                  String imageAfter1, String imageAfter2, String imageAfter3, String byEmployee,
                  String reporterEmployee, String status, String remark, String onDate, String rejectedReason) {
        this.kaizenId = kaizenId;
        this.division = division;
        this.workUnit = workUnit;
        this.idea = idea;
        this.status = status;
        this.onDate = onDate;
        this.rejectedReason = rejectedReason;
    }
}
