package org.jabber.jabberbeans.util;

/**
 * Stand-in for the JabberBeans class of the same name (a Jabber address, user@server/resource),
 * which no package registry serves: only the members the game calls.
 */
public class JID
{
	private String username, server, resource;

	public JID( String username, String server, String resource )
	{
		this.username = username;
		this.server = server;
		this.resource = resource;
	}

	public String getUsername( ) { return username; }

	public String getResource( ) { return resource; }

	public String toString( ) { return username + "@" + server + "/" + resource; }
}
