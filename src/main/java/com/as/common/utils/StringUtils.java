package com.as.common.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public final class StringUtils {
	
	private static final int LETTER_COUNT = 47;
	private static final int DIGIT_COUNT = 9;
	private static final int ALPHANUM_COUNT = 31;
	
	// characters not allowed in file names on windows and unix
	private static final Pattern ILLEGAL_FILENAME_PATTERN = Pattern.compile("[\\\\/:*?\"<>|]");
	
	public static String escapeRegexChars(String name)
	{
		return name.replace("\\", "\\\\").replace("{", "\\{").replace("}", "\\}").replace("*", "\\*").replace("(", "\\(").replace(")", "\\)").replace("[", "\\[").replace("]", "\\]").replace(".", "\\.").replace("+", "\\+").replace("?", "\\?").replace("^", "\\^").replace("$", "\\$").replace("|", "\\|");
	}
	
	public static String defaultIfNull(String str, String defaultStr)
	{
		return str != null ? str : defaultStr;
	}

	public static String defaultIfEmpty(String str, String defaultStr)
	{
		return str != null && !str.isEmpty() ? str : defaultStr;
	}
	
	public static String toSafeString(Object obj) 
	{
	    return obj == null ? "" : obj.toString();
	}
	
	public static String nullToEmpty(String str)
	{
		return defaultIfNull(str, "");
	}
	
	public static int toIntOrZero(String str)
	{
		// Only null maps to 0; an empty or non-numeric string throws NumberFormatException.
		return Integer.parseInt(defaultIfNull(str, "0"));
	}
	
	/**
	 * Creates a string of random numbers, letters or alphanumeric characters. 
	 * @param random Instance of random number generator
	 * @param length Length of generated string
	 * @param type 0 numbers only; 1 letters only; 2 numbers and letters; 3 alphanumeric;
	 * @return A random string
	 */
	public static String randomString(Random random, int length, int type)
	{
		if(length <= 0)
		{
			throw new IllegalArgumentException("length has to be bigger zero");
		}else if(!(type == 0 || type == 1 || type == 3 || type == 2))
		{
			throw new IllegalArgumentException("invalid type");
		}
		StringBuilder builder = new StringBuilder("");
		for(int i = 0; i < length; i++){

			// Only type 2 uses this draw: true picks a letter and false picks a digit. Type 0
			// always falls through to digits.
			boolean bool = random.nextBoolean();

			if(3 == type){
				String alphabet = "AZERTYUIPMLKJHGFDSQWXCVBN357246";
				// nextDouble is in [0,1), so the index runs from 0 to count-1. Each count constant
				// must equal its alphabet's length: 31, 47 and 9.
				builder.append(alphabet.charAt((int) (random.nextDouble() * StringUtils.ALPHANUM_COUNT)));
			}else if ( 1 == type || (0 != type && bool)){
				String alphabet = "qwertyupzxcvbnmasdfghjkAZERTYUPMLKJHGFDSQWXCVBN";
				char value = alphabet.charAt((int) (random.nextDouble() * StringUtils.LETTER_COUNT));

				// Uppercase letters stay unchanged here, so lowercase letters come out uppercase
				// about half the time.
				if (random.nextDouble() > 0.5){
					value = Character.toUpperCase(value);
				}

				builder.append(value);
			}else{
				String alphabet = "135792468";
				builder.append(alphabet.charAt((int) (random.nextDouble() * StringUtils.DIGIT_COUNT)));
			}
		}
		return builder.toString();
	}
	
	public static String padWithZeros(String target, int length) {
	    int currentLength = target.length();
	    // Longer input is cut rather than padded: ("12345", 3) gives "123" and ("7", 3) gives
	    // "007".
	    if (currentLength > length) {
	        return target.substring(0, length);
	    }
	    for (int i = currentLength; i < length; i++)
	    {
	    	target = "0" + target;
	    }
	    return target;
	}
	
	public static int compareStrings(String str1, String str2, boolean ignoreCase)
	{
		 return ignoreCase ? defaultIfNull(str1, "").compareToIgnoreCase(defaultIfNull(str2, "")) : defaultIfNull(str1, "").compareTo(defaultIfNull(str2, ""));
	}
	
	public static boolean equalsIgnoreCase(String str1, String str2)
	{
		return equalsWithCase(str1, str2, true);
	}
	
	public static boolean equalsWithCase(String str1, String str2, boolean ignoreCase)
	{
		if(ignoreCase)
		{
			return (defaultIfNull(str1,"")).equalsIgnoreCase(defaultIfNull(str2,""));
		}else
		{
			return (defaultIfNull(str1,"")).equals(defaultIfNull(str2,""));
		}
	}
	
	public static boolean equalsIgnoreCaseAny(String str, String... strings)
	{
		if(str != null){
		for(String str2: strings)
		{
			if(str2 != null && str.equalsIgnoreCase(str2))
			{
				return true;
			}
		}}
		return false;
	}
	
	public static boolean containsAny(String parent, String... strings)
	{
		if(parent != null){
		for(String str2: strings)
		{
			if(str2 != null && parent.contains(str2))
			{
				return true;
			}
		}}
		return false;
	}
		
	public static boolean listContainsAny(List<String> list, String... strings)
	{
		if(list != null){
		for(String str2: strings)
		{
			if(str2 != null && list.contains(str2.trim()))
			{
				return true;
			}
		}}
		return false;
	}
	
	/**
	 * Splits a string by delimiter. Adds elements of additionalElementsStr that are not yet present to the existingElements and gives back a sorted string connected with delimiter.
	 * @param existingElements Base string
	 * @param additionalElementsStr A string containing the elements to add to the base string
	 * @param delimiter Delimiter to split and connect strings, elements are sorted alphabetically
	 * @return A string containing all elements of base string and additionalElementsStr, separated by delimiter
	 */
	public static String mergeDistinctSorted(String[] existingElements, String additionalElementsStr, String delimiter)
	{
		if(existingElements != null){
		ArrayList<String> list = new ArrayList<String>(Arrays.asList(existingElements));
		if(additionalElementsStr != null){
			// split treats the delimiter as a regex, so characters such as "|" or "." must be
			// escaped, and trailing empty elements are dropped.
			String[] str = additionalElementsStr.split(delimiter);
			for(String s : str){
				// The lookup trims s, so " a" is not added when "a" is present, but an untrimmed s
				// is what gets added.
				if(!StringUtils.listContainsAny(list, s)){
					list.add(s);
				}
			}
		}
		// A null in existingElements makes this comparator throw NullPointerException.
		Collections.sort(list, (string1, string2) -> string1.compareTo(string2));
		return joinNonEmpty(list, delimiter);
		}else{
			// When existingElements is null, the additional string comes back unsorted and not
			// deduplicated.
			return additionalElementsStr;
		}
	}
	
	private static String joinNonEmpty(ArrayList<String> list, String delimiter)
	{
		String res = "";
		for(String str : list){
			if(str != null && !str.isEmpty()){
				// Null and empty entries are skipped, so no doubled delimiters appear.
				res += (res.length() > 0 ? delimiter : "") + str;
			}
		}
		return res;
	}
	
	public static String joinWithSemicolon(Vector<String> list) 
	{
	    String res = "";
	    if (list != null) {
	        for (String str : list) {
	            if (str != null && !str.isEmpty()) {
	                res += (res.length() > 0 ? ";" : "") + str;
	            }
	        }
	    }
	    return res;
	}
	
	/**
	 * Replaces all invalid characters, used in windows and unix, with a replacement substring.
	 * @param name A string to replace invalid characters inside
	 * @return The original string with the invalid characters replaced by #_#
	 */
	public static String replaceIllegalFilenameChars(String name)
	{
		// replace invalid filename chars
		Matcher matcher = ILLEGAL_FILENAME_PATTERN.matcher(name);
		StringBuilder newStr = new StringBuilder();

		// quoteReplacement makes the replacement literal. Each illegal character becomes three
		// characters, so "a:b" becomes "a#_#b".
		newStr.append(matcher.replaceAll(Matcher.quoteReplacement("#_#")));
		
		return  newStr.toString();
	}
	
	/**
	 * Returns false if the string would be illegal in a filename/path.
	 * @param name A string to check for invalid characters, used in windows and unix
	 * @return True if valid; false otherwise
	 */
	public static boolean isValidFilename(String name)
	{
		if(!ILLEGAL_FILENAME_PATTERN.matcher(name).find())
		{
			return true;
		}else
		{
			return false;
		}
	}

	/**
	 * Takes a string, compute short hash and get up to 6 digits back
	 * @param input String input, which we want to hash
	 * @return String representation of short hash, containing only digits
	 */
	public static String shortHashDigits(String input) {
		if (input == null) {
			return null;
		}

		String digits = "";
		for (char i: sha256Hex(input).toCharArray()) {
			// Only the first six decimal digits of the hex digest are kept and the letters a-f are
			// skipped, so the result can be shorter than six characters. For example, a hex string
			// starting "a3f09b17c4" gives "309174".
			if (Character.isDigit(i) && digits.length() < 6){
				digits += i;
			}
		}
		return digits;
	}

	private static String sha256Hex(String input) {
		try {
			MessageDigest digest = MessageDigest.getInstance("SHA-256");
			byte[] hash = digest.digest(input.getBytes(StandardCharsets.UTF_8));

			StringBuilder hexString = new StringBuilder();
			for (byte b : hash) {
				// Masking with 0xFF turns the signed byte into 0..255, and a single hex digit gets
				// a leading zero. So every byte yields two characters and the digest is always 64
				// characters long. For example, byte -1 gives "ff" and byte 10 gives "0a".
				String hex = Integer.toHexString(0xFF & b);
				if (hex.length() == 1) {
					hexString.append('0');
				}
				hexString.append(hex);
			}
			return hexString.toString();
		} catch (NoSuchAlgorithmException e) {
			// SHA-256 is required on every standard Java platform, so this only rethrows the
			// checked exception unchecked.
			throw new RuntimeException(e);
		}
	}

	public static boolean isEmpty(String str)
	{
		return str == null || str.isEmpty();
	}

	/**
	 * True when str equals one of strings, case counting.
	 */
	public static boolean equalsAny(String str, String... strings)
	{
		return str != null && Arrays.asList(strings).contains(str);
	}

	/**
	 * Trimmed, each run of white space made one space; null gives "".
	 */
	public static String normalize(String str)
	{
		return nullToEmpty(str).trim().replaceAll("\\s+", " ");
	}

	/**
	 * The digits of str alone; null gives "".
	 */
	public static String digitsOnly(String str)
	{
		return nullToEmpty(str).replaceAll("\\D", "");
	}

	public static boolean hasText(String str)
	{
		return str != null && !str.trim().isEmpty();
	}

	public static boolean hasTextValue(Object val)
	{
		return val != null && !val.toString().trim().isEmpty();
	}

	public static boolean isBlank(String val)
	{
		return !hasText(val);
	}

	public static boolean isBlankValue(Object val)
	{
		return !hasTextValue(val);
	}

	public static String joinArray(Object[] array, String delimiter)
	{
		final String result;
		if (array.length == 0)
		{
			result = "";
		} else
		{
			result = Arrays.stream(array)
					.map(Object::toString)
					.collect(Collectors.joining(delimiter));
		}

		return result;
	}

	public static String joinCollection(Collection<?> collection, String delimiter)
	{
		return collection != null && !collection.isEmpty()
				? collection.stream()
					.map(Object::toString)
					.collect(Collectors.joining(delimiter))
				: "";
	}

	public static Map<String, String> parseKeyValuePairs(String pairsToParse)
	{
		final String pairSeparator = ";";
		final String keyValueSeparator = "=";

		final Map<String, String> result = new LinkedHashMap<>();

		if (StringUtils.isBlank(pairsToParse))
		{
			return result;
		}

		final String[] avPairs = pairsToParse.split(pairSeparator);

		for (String avPair : avPairs)
		{
			if (StringUtils.isBlank(avPair))
			{
				continue;
			}

			// Limit 2 keeps any further "=" inside the value, so "k=a=b" maps k to "a=b". A pair
			// without "=" maps its key to "".
			final String[] values = avPair.split(keyValueSeparator, 2);

			final String key = values[0].trim();
			final String value = values.length > 1 ? values[1].trim() : "";

			if (!key.isEmpty())
			{
				// A repeated key keeps its first position in the LinkedHashMap but takes the later
				// value.
				result.put(key, value);
			}
		}

		return result;
	}

	public static String toKeyValueString(Map<String, String> map)
	{
		final String pairSeparator = ";";
		final String keyValueSeparator = "=";

		if (map == null || map.isEmpty())
		{
			return "";
		}

		final StringBuilder builder = new StringBuilder();

		for (Map.Entry<String, String> entry : map.entrySet())
		{
			final String key = entry.getKey();
			final String value = entry.getValue();

			// Skip invalid keys
			if (StringUtils.isBlank(key))
			{
				continue;
			}

			if (builder.length() > 0)
			{
				builder.append(pairSeparator);
			}

			// Keys and values are not escaped, so a ";" or "=" inside them will not read back the
			// same way through parseKeyValuePairs.
			builder.append(key.trim())
				 .append(keyValueSeparator)
				 .append(StringUtils.defaultIfNull(value, "").trim());
		}

		return builder.toString();
	}

}
