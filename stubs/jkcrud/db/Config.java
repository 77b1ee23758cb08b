/*
 * Stands in for the jkcrud library, which is not to be had: the connection settings read from a
 * bundle, and the parameterised queries and updates that the screens run through them.
 */
package jkcrud.db;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

public class Config {

	private final String url;
	private final String user;
	private final String password;

	public Config(String bundle) {
		ResourceBundle settings = ResourceBundle.getBundle(bundle);
		url = settings.getString("url");
		user = settings.getString("user");
		password = settings.getString("password");
	}

	public Connection connect() throws SQLException {
		return DriverManager.getConnection(url, user, password);
	}

	/**
	 * Rows as maps from column label to value, in the order the query gives them.
	 */
	public List<Map<String, Object>> query(String sql, List<?> params) {
		try (Connection connection = connect(); PreparedStatement statement = prepare(connection, sql, params);
				ResultSet result = statement.executeQuery()) {
			ResultSetMetaData meta = result.getMetaData();
			List<Map<String, Object>> rows = new ArrayList<>();
			while (result.next()) {
				Map<String, Object> row = new LinkedHashMap<>();
				for (int i = 1; i <= meta.getColumnCount(); i++) {
					row.put(meta.getColumnLabel(i), result.getObject(i));
				}
				rows.add(row);
			}
			return rows;
		} catch (SQLException e) {
			throw new IllegalStateException(e.getMessage(), e);
		}
	}

	public void update(String sql, List<?> params) {
		try (Connection connection = connect(); PreparedStatement statement = prepare(connection, sql, params)) {
			statement.executeUpdate();
		} catch (SQLException e) {
			throw new IllegalStateException(e.getMessage(), e);
		}
	}

	/**
	 * The key and value of every row of a table, ordered by the value.
	 */
	public List<Choice> choices(String table, String key, String value) {
		return choices("SELECT " + key + " AS k, " + value + " AS v FROM " + table + " ORDER BY " + value, List.of());
	}

	/**
	 * The rows of a query that selects a key as k and a value as v.
	 */
	public List<Choice> choices(String sql, List<?> params) {
		List<Choice> choices = new ArrayList<>();
		for (Map<String, Object> row : query(sql, params)) {
			choices.add(new Choice(row.get("k"), String.valueOf(row.get("v"))));
		}
		return choices;
	}

	private static PreparedStatement prepare(Connection connection, String sql, List<?> params) throws SQLException {
		PreparedStatement statement = connection.prepareStatement(sql);
		for (int i = 0; i < params.size(); i++) {
			statement.setObject(i + 1, params.get(i));
		}
		return statement;
	}
}
