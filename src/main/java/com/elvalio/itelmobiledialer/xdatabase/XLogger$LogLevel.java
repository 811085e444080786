package com.elvalio.itelmobiledialer.xdatabase;

/**
 * levels of log messages
 * 
 */
enum XLogger$LogLevel {
	VERBOSE, DEBUG, INFO, WARN, ERROR
}
