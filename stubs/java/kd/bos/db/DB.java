/*
 * Stand-in for the host platform's database access: runs SQL through JDBC on one H2 database per
 * route. The URL is the system property kd.db.url.<route> (by default an in-memory H2 named after
 * the route); on first use the database gets the tables of kd/bos/db/<route>.sql on the classpath.
 */
package kd.bos.db;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kd.bos.algo.DataSet;

public final class DB {

    private static final Set<String> CREATED = new HashSet<>();

    private DB() {
    }

    /** Runs a query and reads all its rows into a data set, which keeps the connection until it is closed. */
    public static synchronized DataSet queryDataSet(String algoKey, DBRoute route, SqlBuilder sql) {
        Connection conn = null;
        try {
            conn = open(route);
            try (PreparedStatement ps = prepare(conn, sql.getSql(), sql.getParams());
                 ResultSet rs = ps.executeQuery()) {
                ResultSetMetaData meta = rs.getMetaData();
                List<String> labels = new ArrayList<>();
                for (int i = 1; i <= meta.getColumnCount(); i++) {
                    labels.add(meta.getColumnLabel(i));
                }
                List<Object[]> rows = new ArrayList<>();
                while (rs.next()) {
                    Object[] row = new Object[labels.size()];
                    for (int i = 0; i < row.length; i++) {
                        row[i] = rs.getObject(i + 1);
                    }
                    rows.add(row);
                }
                return new DataSet(labels, rows, conn);
            }
        } catch (SQLException e) {
            if (conn != null) {
                try {
                    conn.close();
                } catch (SQLException closing) {
                    e.addSuppressed(closing);
                }
            }
            throw new IllegalStateException(algoKey + ": " + e.getMessage(), e);
        }
    }

    /** Runs a statement that changes data, such as an insert, with its placeholder values in order. */
    public static synchronized void execute(DBRoute route, String sql, Object... params) {
        try (Connection conn = open(route);
             PreparedStatement ps = prepare(conn, sql, Arrays.asList(params))) {
            ps.execute();
        } catch (SQLException e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }

    private static Connection open(DBRoute route) throws SQLException {
        String key = route.getRouteKey();
        String url = System.getProperty("kd.db.url." + key, "jdbc:h2:mem:" + key + ";DB_CLOSE_DELAY=-1");
        Connection conn = DriverManager.getConnection(url);
        String schema = "kd/bos/db/" + key + ".sql";
        if (CREATED.add(url) && DB.class.getClassLoader().getResource(schema) != null) {
            try (Statement st = conn.createStatement()) {
                st.execute("RUNSCRIPT FROM 'classpath:/" + schema + "'");
            } catch (SQLException e) {
                CREATED.remove(url);
                conn.close();
                throw e;
            }
        }
        return conn;
    }

    private static PreparedStatement prepare(Connection conn, String sql, List<?> params) throws SQLException {
        PreparedStatement ps = conn.prepareStatement(sql);
        for (int i = 0; i < params.size(); i++) {
            Object value = params.get(i);
            if (value instanceof Date) {
                value = new Timestamp(((Date) value).getTime());
            }
            ps.setObject(i + 1, value);
        }
        return ps;
    }
}
