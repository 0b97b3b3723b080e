/*
 * Stand-in for the host platform: the request context of the current thread (user, org, account,
 * language). Created on first use; the host sets its values, and set/copy carry it to
 * another thread.
 */
package kd.bos.context;

import kd.bos.lang.Lang;

public class RequestContext {

    private static final ThreadLocal<RequestContext> CURRENT = new ThreadLocal<>();

    private long currUserId;
    private long orgId;
    private String accountId = "";
    private Lang lang = Lang.zh_CN;

    public static RequestContext get() {
        RequestContext ctx = CURRENT.get();
        if (ctx == null) {
            ctx = new RequestContext();
            CURRENT.set(ctx);
        }
        return ctx;
    }

    // Host side: make ctx the current context of this thread (null drops it).
    public static void set(RequestContext ctx) {
        if (ctx == null) {
            CURRENT.remove();
        } else {
            CURRENT.set(ctx);
        }
    }

    // A new context with the same values.
    public RequestContext copy() {
        RequestContext ctx = new RequestContext();
        ctx.currUserId = currUserId;
        ctx.orgId = orgId;
        ctx.accountId = accountId;
        ctx.lang = lang;
        return ctx;
    }

    public long getCurrUserId() {
        return currUserId;
    }

    public void setCurrUserId(long currUserId) {
        this.currUserId = currUserId;
    }

    public long getOrgId() {
        return orgId;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public Lang getLang() {
        return lang;
    }

    public void setLang(Lang lang) {
        this.lang = lang;
    }
}
