package com.as.common.messages;

/**
 * A symptom of a diagnose (name, its master id) or a printed row of it (oldName "Symptoms",
 * "TestSuggest" or "Treatment"; title, detail, group name, duration).
 */
public class DiagnoseItem extends BaseMessage {
    private static final long serialVersionUID = 1L;

    private String name;
    private long masterId;
    private String title;
    private String detail;
    private String groupName;
    private String duration;

    public final String getName() { return name; }
    public final void setName(String name) { this.name = name; }
    public final long getMasterId() { return masterId; }
    public final void setMasterId(long masterId) { this.masterId = masterId; }
    public final String getTitle() { return title; }
    public final void setTitle(String title) { this.title = title; }
    public final String getDetail() { return detail; }
    public final void setDetail(String detail) { this.detail = detail; }
    public final String getGroupName() { return groupName; }
    public final void setGroupName(String groupName) { this.groupName = groupName; }
    public final String getDuration() { return duration; }
    public final void setDuration(String duration) { this.duration = duration; }
}
