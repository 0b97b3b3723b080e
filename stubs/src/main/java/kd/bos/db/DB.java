/*
 * Stand-in for the host platform: runs SQL through JDBC on one shared in-memory H2 database
 * (every route goes there). Host side: getConnection() gives tests a connection to the same
 * database, e.g. to create and fill the tables a query reads.
 */
package kd.bos.db;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class DB {

    private static final String URL = "jdbc:h2:mem:standin;DB_CLOSE_DELAY=-1";

    public static Connection getConnection() throws SQLException {
        return DriverManager.getConnection(URL, "sa", "");
    }

    public static <T> T query(DBRoute route, SqlBuilder sql, ResultSetHandler<T> handler) {
        try (Connection conn = getConnection();
             PreparedStatement ps = conn.prepareStatement(sql.getSQL())) {
            Object[] params = sql.getParams();
            for (int i = 0; i < params.length; i++) {
                ps.setObject(i + 1, params[i]);
            }
            try (ResultSet rs = ps.executeQuery()) {
                return handler.handle(rs);
            }
        } catch (SQLException e) {
            throw new RuntimeException("SQL failed on route " + (route == null ? null : route.getRouteKey())
                    + ": " + sql.getSQL(), e);
        }
    }
}
