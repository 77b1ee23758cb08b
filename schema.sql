-- The music catalogue: lookups, bands, albums, musicians and the two cross tables.
CREATE DATABASE IF NOT EXISTS music CHARACTER SET utf8mb4;
USE music;

CREATE TABLE IF NOT EXISTS a_genre (id_genre INT AUTO_INCREMENT PRIMARY KEY, name VARCHAR(100) NOT NULL);
CREATE TABLE IF NOT EXISTS a_origin (id_origin INT AUTO_INCREMENT PRIMARY KEY, name VARCHAR(100) NOT NULL);
CREATE TABLE IF NOT EXISTS a_instrument (id_instrument INT AUTO_INCREMENT PRIMARY KEY, name VARCHAR(100) NOT NULL);
CREATE TABLE IF NOT EXISTS a_status (id_status INT AUTO_INCREMENT PRIMARY KEY, name VARCHAR(100) NOT NULL);

CREATE TABLE IF NOT EXISTS a_band (
	id_band INT AUTO_INCREMENT PRIMARY KEY,
	name VARCHAR(200) NOT NULL,
	id_origin INT NULL REFERENCES a_origin (id_origin),
	year_from YEAR NULL,
	year_to YEAR NULL,
	website VARCHAR(255) NULL,
	id_status INT NULL REFERENCES a_status (id_status),
	description TEXT NULL
);

CREATE TABLE IF NOT EXISTS a_album (
	id_album INT AUTO_INCREMENT PRIMARY KEY,
	name VARCHAR(200) NOT NULL,
	id_band INT NOT NULL,
	year_released YEAR NULL,
	description TEXT NULL,
	FOREIGN KEY (id_band) REFERENCES a_band (id_band) ON DELETE CASCADE
);

CREATE TABLE IF NOT EXISTS a_musician (
	id_musician INT AUTO_INCREMENT PRIMARY KEY,
	name VARCHAR(100) NOT NULL DEFAULT '',
	surname VARCHAR(100) NOT NULL,
	id_instrument INT NULL,
	date_birth DATE NULL,
	date_death DATE NULL,
	description TEXT NULL,
	FOREIGN KEY (id_instrument) REFERENCES a_instrument (id_instrument)
);

CREATE TABLE IF NOT EXISTS a_genre_in_band (
	id_genre INT NOT NULL,
	id_band INT NOT NULL,
	PRIMARY KEY (id_genre, id_band),
	FOREIGN KEY (id_genre) REFERENCES a_genre (id_genre) ON DELETE CASCADE,
	FOREIGN KEY (id_band) REFERENCES a_band (id_band) ON DELETE CASCADE
);

CREATE TABLE IF NOT EXISTS a_musician_in_band (
	id_musician INT NOT NULL,
	id_band INT NOT NULL,
	PRIMARY KEY (id_musician, id_band),
	FOREIGN KEY (id_musician) REFERENCES a_musician (id_musician) ON DELETE CASCADE,
	FOREIGN KEY (id_band) REFERENCES a_band (id_band) ON DELETE CASCADE
);

-- The status screen offers no add, so its rows ship here.
INSERT INTO a_status (id_status, name) VALUES (1, 'active'), (2, 'on hold'), (3, 'split up')
	ON DUPLICATE KEY UPDATE name = VALUES(name);

CREATE USER IF NOT EXISTS 'music'@'localhost' IDENTIFIED BY 'music';
GRANT ALL ON music.* TO 'music'@'localhost';
