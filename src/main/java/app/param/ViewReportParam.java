/*
 * Push target holding one report id, which may be null.
 */
package app.param;

public class ViewReportParam extends PushParam {

    public ViewReportParam(Long reportId) {
        this.reportId = reportId;
    }

    public Long getReportId() {
        return reportId;
    }

    private Long reportId;
}
