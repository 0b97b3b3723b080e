/* Stand-in for the host platform: user service handed to filter builders (no behaviour of its own). */
package kd.bos.servicehelper.user;

public class UserService {
}
