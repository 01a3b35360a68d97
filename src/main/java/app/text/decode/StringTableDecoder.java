/*
 * Rebuilds a string by id: offsets give its start and length, and each position maps through an
 * index table into character chunks.
 */
package app.text.decode;

public class StringTableDecoder {
	
    private static final String[] charChunks = { "" };
    private static final String[] chunkIndex = { "" };
    private static final String[] offsetTable = { "" };
	
	public static String decodeString(int id) {
		// Entries are grouped 4096 per chunk; id 5000 gives chunk 1, offset 904.
		int offset = id % 4096;
		int chunk = id / 4096;
		int end_id = id + 1;
		int end_offset = end_id % 4096;
		int end_chunk = end_id / 4096;
		// offset data
		int start = offsetTable[chunk].charAt(offset * 2) & 0xFFFF | (offsetTable[chunk].charAt(offset * 2 + 1) & 0xFFFF) << 16;
		// Length is the next id's start minus this one, so id+1 needs an entry.
		int size = (offsetTable[end_chunk].charAt(end_offset * 2) | (offsetTable[end_chunk].charAt(end_offset * 2 + 1) << 16)) - start;
		// decoding
		char[] decodedString = new char[size];
		for (int i = 0; i < size; i++) {
			int chpOffset = start + i;
			int j = chpOffset / 8192;
			chpOffset %= 8192;
			// Both lookup levels split positions into 8192-char strings.
			chpOffset = chunkIndex[j].charAt(chpOffset) & 0xFFFF;
			j = chpOffset / 8192;
			chpOffset %= 8192;
			decodedString[i] = charChunks[j].charAt(chpOffset);
		}
		// return data
		return new String(decodedString);
	}
	
}
