/*
 * Immutable description of a chat attachment: optional image dimensions, name, MIME type, size,
 * URL and local file. Equality and hashing cover all six fields. Every field except name and size
 * may be null, and the nested Metadata holds the width and height.
 */
package zendesk.chat;

import java.io.File;

public class Attachment {

	private final Metadata metadata;
	private final String name;
	private final String mimeType;
	private final long size;
	private final String url;
	private final File file;

	Attachment(Metadata metadata, String name, String mimeType, long size, String url, File file) {
		this.metadata = metadata;
		this.name = name;
		this.mimeType = mimeType;
		this.size = size;
		this.url = url;
		this.file = file;
	}

	public Metadata getMetadata() {
		return metadata;
	}

	public String getName() {
		return name;
	}

	public String getMimeType() {
		return mimeType;
	}

	public long getSize() {
		return size;
	}

	public String getUrl() {
		return url;
	}

	public File getFile() {
		return file;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		Attachment that = (Attachment) o;

		if (size != that.size) return false;
		if (metadata != null ? !metadata.equals(that.metadata) : that.metadata != null) return false;
		// name is dereferenced without a null check here and in hashCode, so it must never be
		// null.
		if (!name.equals(that.name)) return false;
		if (mimeType != null ? !mimeType.equals(that.mimeType) : that.mimeType != null) return false;
		if (url != null ? !url.equals(that.url) : that.url != null) return false;
		return file != null ? file.equals(that.file) : that.file == null;

	}

	@Override
	public int hashCode() {
		int result = metadata != null ? metadata.hashCode() : 0;
		result = 31 * result + name.hashCode();
		result = 31 * result + (mimeType != null ? mimeType.hashCode() : 0);
		// Folds the 64-bit size into an int by XORing its high and low halves. For example, size
		// 4294967297 (2^32+1) gives 2^32+1 XOR 1 = 2^32, and the cast to int leaves 0.
		result = 31 * result + (int) (size ^ (size >>> 32));
		result = 31 * result + (url != null ? url.hashCode() : 0);
		result = 31 * result + (file != null ? file.hashCode() : 0);
		return result;
	}

	/**
	 * Meta data about the attachment
	 */
	public static class Metadata {

		/**
		 * Plain pixel-free integers: the code places no range or sign limits on width and height.
		 */
		private final int width;
		private final int height;

		Metadata(int width, int height) {
			this.width = width;
			this.height = height;
		}

		public int getWidth() {
			return width;
		}

		public int getHeight() {
			return height;
		}

		@Override
		public boolean equals(Object o) {
			if (this == o) return true;
			if (o == null || getClass() != o.getClass()) return false;

			Metadata metadata = (Metadata) o;

			if (width != metadata.width) return false;
			return height == metadata.height;

		}

		@Override
		public int hashCode() {
			// Combines both dimensions. For example, 640 by 480 hashes to 31*640+480 = 20320,
			// while 480 by 640 gives 15520, so swapped sizes differ.
			int result = width;
			result = 31 * result + height;
			return result;
		}
	}
}
