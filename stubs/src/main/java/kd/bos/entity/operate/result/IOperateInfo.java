/* Stand-in for the host platform: one error or validation message of an operation, for one bill. */
package kd.bos.entity.operate.result;

public interface IOperateInfo {

    Object getPkValue();

    String getMessage();
}
