/*
 * Holds one assignment draft: free text plus four strings about a single attachment, each read and
 * written through a plain getter and setter pair with no checks or derived values.
 */
package com.lorbeno.model.assignment;

public class AssignmentDraft {

    private String assignmentText;

    /**
     * Every field starts null and the setters store whatever they get, so nothing keeps the four
     * attachment strings consistent with one another; a caller must set them together.
     */
    private String assignmentAttachment;
    private String attachmentFileName;
    private String attachmentFileExt;
    private String attachmentFileUrl;

    public String getAssignmentText() {
        return assignmentText;
    }

    public void setAssignmentText(String assignmentText) {
        this.assignmentText = assignmentText;
    }

    public String getAssignmentAttachment() {
        return assignmentAttachment;
    }

    public void setAssignmentAttachment(String assignmentAttachment) {
        this.assignmentAttachment = assignmentAttachment;
    }

    public String getAttachmentFileName() {
        return attachmentFileName;
    }

    public void setAttachmentFileName(String attachmentFileName) {
        this.attachmentFileName = attachmentFileName;
    }

    public String getAttachmentFileExt() {
        return attachmentFileExt;
    }

    public void setAttachmentFileExt(String attachmentFileExt) {
        this.attachmentFileExt = attachmentFileExt;
    }

    public String getAttachmentFileUrl() {
        return attachmentFileUrl;
    }

    public void setAttachmentFileUrl(String attachmentFileUrl) {
        this.attachmentFileUrl = attachmentFileUrl;
    }
}
