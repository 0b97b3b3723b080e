/*
 * Carries the parameters of one plan calculation run: organization, plan and business scheme ids,
 * run mode, and the entity used for calculation logs. Instances come only from
 * CalculationRequestBuilder, whose build method checks the required values before copying them in
 * through private setters. Callers therefore see a read-only object, except for the latest
 * calculation log number, which stays publicly settable after build.
 */
package kd.mmc.mps.common.util;

import com.google.common.base.Preconditions;

import kd.bos.dataentity.utils.StringUtils;

public class MpsPlanCalculationRequest {
    private Long orgId;
    private Long logId;
    private Long bizSchemeId;
    private Long planSchemeId;
    private String orgName;
    private String runMode;
    private String runModeName;
    /**
     * 计算日志的实体标识
     */
    private String logEntityNumber;
    /**
     * 最近一次计算日志标识
     */
    private String latestCalculateLogNumber;

    /**
     * Private so that no request can be created without passing the builder's checks.
     */
    private MpsPlanCalculationRequest() {

    }

    public Long getOrgId() {
        return orgId;
    }

    private void setOrgId(Long orgId) {
        this.orgId = orgId;
    }

    public Long getLogId() {
        return logId;
    }

    private void setLogId(Long logId) {
        this.logId = logId;
    }

    public Long getBizSchemeId() {
        return bizSchemeId;
    }

    private void setBizSchemeId(Long bizSchemeId) {
        this.bizSchemeId = bizSchemeId;
    }

    public Long getPlanSchemeId() {
        return planSchemeId;
    }

    private void setPlanSchemeId(Long planSchemeId) {
        this.planSchemeId = planSchemeId;
    }

    public String getOrgName() {
        return orgName;
    }

    private void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getRunMode() {
        return runMode;
    }

    private void setRunMode(String runMode) {
        this.runMode = runMode;
    }

    public String getRunModeName() {
        return runModeName;
    }

    private void setRunModeName(String runModeName) {
        this.runModeName = runModeName;
    }

    public String getLogEntityNumber() {
        return logEntityNumber;
    }

    private void setLogEntityNumber(String logEntityNumber) {
        this.logEntityNumber = logEntityNumber;
    }

    public String getLatestCalculateLogNumber() {
        return latestCalculateLogNumber;
    }

    /**
     * The only public setter, so this value may be filled in or replaced after build without any
     * validation.
     */
    public void setLatestCalculateLogNumber(String latestCalculateLogNumber) {
        this.latestCalculateLogNumber = latestCalculateLogNumber;
    }

    /**
     * Lists every field under the name CalculationRequest and prints null for optional values that
     * were never set.
     */
    @Override
    public String toString() {
        return "CalculationRequest{" +
                "orgId=" + orgId +
                ", logId=" + logId +
                ", bizSchemeId=" + bizSchemeId +
                ", planSchemeId=" + planSchemeId +
                ", orgName='" + orgName + '\'' +
                ", runMode='" + runMode + '\'' +
                ", runModeName='" + runModeName + '\'' +
                ", logEntityNumber='" + logEntityNumber + '\'' +
                ", latestCalculateLogNumber='" + latestCalculateLogNumber + '\'' +
                '}';
    }

    /**
     * Values can be set in any order and repeated, with the last call for a field winning. Nothing
     * is checked until build is called.
     */
    public static class CalculationRequestBuilder {
        private Long orgId;
        private Long logId;
        private Long bizSchemeId;
        private Long planSchemeId;
        private String selectId;
        private String orgName;
        private String runMode;
        private String runModeName;
        private String logEntityNumber;
        private String latestCalculateLogNumber;

        public CalculationRequestBuilder orgId(Long orgId) {
            this.orgId = orgId;
            return this;
        }

        public CalculationRequestBuilder logId(Long logId) {
            this.logId = logId;
            return this;
        }

        public CalculationRequestBuilder bizSchemeId(Long bizSchemeId) {
            this.bizSchemeId = bizSchemeId;
            return this;
        }

        public CalculationRequestBuilder planSchemeId(Long planSchemeId) {
            this.planSchemeId = planSchemeId;
            return this;
        }

        public CalculationRequestBuilder orgName(String orgName) {
            this.orgName = orgName;
            return this;
        }

        public CalculationRequestBuilder runMode(String runMode) {
            this.runMode = runMode;
            return this;
        }

        public CalculationRequestBuilder runModeName(String runModeName) {
            this.runModeName = runModeName;
            return this;
        }

        public CalculationRequestBuilder logEntityNumber(String logEntityNumber) {
            this.logEntityNumber = logEntityNumber;
            return this;
        }

        public CalculationRequestBuilder latestCalculateLogNumber(String latestCalculateLogNumber) {
            this.latestCalculateLogNumber = latestCalculateLogNumber;
            return this;
        }

        /**
         * Validates the values and then creates a new request on every call, so one builder can
         * produce several requests from its current values.
         */
        public MpsPlanCalculationRequest build() {
            // Each check throws IllegalArgumentException with its message at the first failure.
            // The order of the checks therefore decides which error a caller sees when several
            // values are bad: blank names are reported before invalid ids.
            Preconditions.checkArgument(StringUtils.isNotBlank(orgName), "orgName must not be blank");
            Preconditions.checkArgument(StringUtils.isNotBlank(runMode), "runMode must not be blank");
            Preconditions.checkArgument(StringUtils.isNotBlank(runModeName), "runModeName must not be blank");
            // Zero and negative ids are rejected as well as null. logId and bizSchemeId are not
            // checked and may stay null.
            Preconditions.checkArgument(orgId != null && orgId > 0, "orgId must not be null and greater than 0");
            Preconditions.checkArgument(planSchemeId != null && planSchemeId > 0, "planSchemeId must not be null and greater than 0");
            final MpsPlanCalculationRequest calculationRequest = new MpsPlanCalculationRequest();
            calculationRequest.setOrgId(orgId);
            calculationRequest.setLogId(logId);
            calculationRequest.setBizSchemeId(bizSchemeId);
            calculationRequest.setPlanSchemeId(planSchemeId);
            calculationRequest.setOrgName(orgName);
            calculationRequest.setRunMode(runMode);
            calculationRequest.setRunModeName(runModeName);
            calculationRequest.setLatestCalculateLogNumber(latestCalculateLogNumber);
            // A blank log entity number falls back to mrp_caculate_log, so a built request never
            // carries a blank one. The latest log number is copied as given and may be null.
            calculationRequest.setLogEntityNumber(StringUtils.isBlank(logEntityNumber) ? "mrp_caculate_log" : logEntityNumber);
            return calculationRequest;
        }
    }
}
