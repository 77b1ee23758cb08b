#!/usr/bin/env bash
# Installs and starts MariaDB (and Xvfb, which the tests open their windows on), then loads schema.sql.
set -e
cd "$(dirname "$0")"
missing=""
command -v mariadbd >/dev/null || [ -x /usr/sbin/mariadbd ] || missing="mariadb-server"
command -v xvfb-run >/dev/null || missing="$missing xvfb"
if [ -n "$missing" ]; then
	apt-get update -q
	DEBIAN_FRONTEND=noninteractive apt-get install -y -q $missing
fi
mariadb-admin ping >/dev/null 2>&1 || service mariadb start
mariadb < schema.sql
