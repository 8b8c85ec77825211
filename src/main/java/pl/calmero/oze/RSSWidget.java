/*
 * Shows the entries of an RSS feed as a clickable list. Reading starts on a background thread when
 * the widget is created, and the parsed entries go into a new list model that is installed on the
 * Swing event thread. A click on an entry opens its link in the desktop browser. Any failure while
 * fetching or parsing leaves the list as it was, which is empty unless an earlier read succeeded.
 */
package pl.calmero.oze;

import com.sun.syndication.feed.synd.SyndEntry;
import com.sun.syndication.feed.synd.SyndFeed;
import com.sun.syndication.io.SyndFeedInput;
import com.sun.syndication.io.XmlReader;

import java.awt.Desktop;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.URI;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.SwingUtilities;

public final class RSSWidget extends JList {
	/**
	 * The feed address can be replaced by the oze.rss.url system property, read once when the
	 * class loads.
	 */
	private static final String url = System.getProperty("oze.rss.url", "http://www.feeds.example/news/index.php?format=feed&type=rss");

	public RSSWidget() {
		super();
		read();
		this.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				click();
			}
		});
	}
	
	/**
	 * Each call starts a new thread and downloads the feed again; the constructor calls it once.
	 */
	public void read(){
		new Thread(new Runnable() {
			@Override
			public void run() {
				readRSS();
			}
		}).start();
	}
	
	private void click() {
		Entry entry = (Entry) getSelectedValue();
		if (entry != null) {
			try {
				// Errors from a malformed link or from a desktop that cannot browse are ignored,
				// so a click then does nothing.
				Desktop.getDesktop().browse(new URI(entry.url));
			} catch (Exception e1) {
			}
		}
	}

	private void readRSS() {
		try {
			SyndFeedInput input = new SyndFeedInput();
			XmlReader reader = new XmlReader(new URL(url));
			SyndFeed feed;
			try {
				feed = input.build(reader);
			} finally {
				reader.close();
			}

			List<SyndEntry> entries = feed.getEntries();
			DefaultListModel model = new DefaultListModel();
			for (int i = 0; i < entries.size(); ++i) {
				SyndEntry e = entries.get(i);
				model.addElement(new Entry(e.getPublishedDate(), e.getTitle(), e
						.getLink()));
			}
			// The model is built completely off the event thread before being handed over.
			setList(model);
		} catch (Exception e) {
			return;
		}
	}

	/**
	 * setModel is posted to the event thread because readRSS runs on its own thread.
	 */
	private void setList(final DefaultListModel model){
		SwingUtilities.invokeLater(new Runnable() {			
			@Override
			public void run() {
				setModel(model);			
			}
		});
	}
	
	private static final class Entry {
		public final String title, url;
		public final Date date;

		public Entry(Date date, String title, String url) {
			super();
			this.date = date;
			this.title = title;
			this.url = url;
		}

		@Override
		public String toString() {
			// Shows the date as yyyy-MM-dd, then four spaces, then the title; with no published
			// date the line starts with the four spaces.
			return (date == null ? "" : format.format(date)) + "    " + title;
		}

		private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
	}
}
