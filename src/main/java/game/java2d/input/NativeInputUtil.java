/*
 * Translates between integer key codes and the engine's KeyCode constants using two lookup tables
 * that a static initializer fills once, when the class is first initialized. Both tables are
 * complete before either convert overload can run, so callers need no setup call. The tables are
 * written out separately by hand and are not exact inverses. Many integers lead to KeyCode.NULL,
 * which has no reverse entry, and the SOFTKEY constants reuse the digit numbers.
 */
package game.java2d.input;

import game.base.input.KeyCode;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds only static state and static methods, so the two tables are shared by every caller that
 * loads this class.
 */
public class NativeInputUtil {
	/**
	 * Forward table keyed by the integer code. A code listed here with KeyCode.NULL is recognised
	 * but has no engine key. That differs from a code absent from the table: convert(int) returns
	 * KeyCode.NULL for the first and Java null for the second.
	 */
	private static Map<Integer, KeyCode> map = new HashMap<>();
	/**
	 * Reverse table, assigned in the static block rather than at its declaration. It has no entry
	 * for KeyCode.NULL, so NULL converts to -1. Two constants can share one value: SOFTKEY_0
	 * through SOFTKEY_9 reuse 48 to 57, the same numbers as DIGIT0 through DIGIT9.
	 */
	private static Map<KeyCode, Integer> reverseMap;

	static {
		// Each put stores one integer. HashMap keeps only the last value put for a key, so a
		// second put for an integer already listed would silently replace the earlier mapping.
		// Check that a number is absent before adding an entry.
		map.put(65, KeyCode.A);
		// Entries mapped to NULL still make convert(int) return a non-null KeyCode, so a caller
		// that only tests the result for null treats these codes as known.
		map.put(30, KeyCode.NULL);
		map.put(107, KeyCode.NULL);
		map.put(65481, KeyCode.NULL);
		map.put(256, KeyCode.NULL);
		map.put(240, KeyCode.NULL);
		map.put(18, KeyCode.ALT);
		map.put(65406, KeyCode.NULL);
		map.put(150, KeyCode.AMPERSAND);
		map.put(151, KeyCode.ASTERISK);
		map.put(512, KeyCode.NULL);
		map.put(66, KeyCode.B);
		map.put(192, KeyCode.BACK_QUOTE);
		map.put(92, KeyCode.BACK_SLASH);
		map.put(8, KeyCode.BACK_SPACE);
		map.put(65368, KeyCode.NULL);
		map.put(161, KeyCode.NULL);
		map.put(162, KeyCode.NULL);
		map.put(67, KeyCode.C);
		map.put(3, KeyCode.CANCEL);
		map.put(20, KeyCode.CAPS);
		map.put(514, KeyCode.NULL);
		map.put(12, KeyCode.NULL);
		map.put(93, KeyCode.NULL);
		map.put(258, KeyCode.NULL);
		map.put(513, KeyCode.NULL);
		map.put(44, KeyCode.COMMA);
		map.put(65312, KeyCode.NULL);
		map.put(525, KeyCode.NULL);
		map.put(17, KeyCode.CONTROL);
		map.put(28, KeyCode.NULL);
		map.put(65485, KeyCode.NULL);
		map.put(65489, KeyCode.NULL);
		map.put(68, KeyCode.D);
		map.put(134, KeyCode.NULL);
		map.put(136, KeyCode.NULL);
		map.put(129, KeyCode.NULL);
		map.put(133, KeyCode.NULL);
		map.put(138, KeyCode.NULL);
		map.put(139, KeyCode.NULL);
		map.put(130, KeyCode.NULL);
		map.put(135, KeyCode.NULL);
		map.put(137, KeyCode.NULL);
		map.put(128, KeyCode.NULL);
		map.put(141, KeyCode.NULL);
		map.put(132, KeyCode.NULL);
		map.put(140, KeyCode.NULL);
		map.put(143, KeyCode.NULL);
		map.put(131, KeyCode.NULL);
		map.put(142, KeyCode.NULL);
		map.put(110, KeyCode.DECIMAL);
		map.put(127, KeyCode.DELETE);
		map.put(48, KeyCode.DIGIT0);
		map.put(49, KeyCode.DIGIT1);
		map.put(50, KeyCode.DIGIT2);
		map.put(51, KeyCode.DIGIT3);
		map.put(52, KeyCode.DIGIT4);
		map.put(53, KeyCode.DIGIT5);
		map.put(54, KeyCode.DIGIT6);
		map.put(55, KeyCode.DIGIT7);
		map.put(56, KeyCode.DIGIT8);
		map.put(57, KeyCode.DIGIT9);
		map.put(111, KeyCode.DIVIDE);
		map.put(515, KeyCode.DOLLAR);
		map.put(40, KeyCode.DOWN);
		map.put(69, KeyCode.E);
		map.put(35, KeyCode.END);
		map.put(10, KeyCode.ENTER);
		map.put(61, KeyCode.EQUALS);
		map.put(27, KeyCode.ESCAPE);
		map.put(516, KeyCode.EURO_SIGN);
		map.put(517, KeyCode.EXCLAMATION_MARK);
		map.put(70, KeyCode.F);
		map.put(112, KeyCode.F1);
		map.put(121, KeyCode.F10);
		map.put(122, KeyCode.F11);
		map.put(123, KeyCode.F12);
		// F13 through F24 run from 61440 to 61451, one apart, and are not next to F1 through F12
		// at 112 to 123. Place a new function key by its own number, not by arithmetic on its
		// neighbours.
		map.put(61440, KeyCode.F13);
		map.put(61441, KeyCode.F14);
		map.put(61442, KeyCode.F15);
		map.put(61443, KeyCode.F16);
		map.put(61444, KeyCode.F17);
		map.put(61445, KeyCode.F18);
		map.put(61446, KeyCode.F19);
		map.put(113, KeyCode.F2);
		map.put(61447, KeyCode.F20);
		map.put(61448, KeyCode.F21);
		map.put(61449, KeyCode.F22);
		map.put(61450, KeyCode.F23);
		map.put(61451, KeyCode.F24);
		map.put(114, KeyCode.F3);
		map.put(115, KeyCode.F4);
		map.put(116, KeyCode.F5);
		map.put(117, KeyCode.F6);
		map.put(118, KeyCode.F7);
		map.put(119, KeyCode.F8);
		map.put(120, KeyCode.F9);
		map.put(24, KeyCode.NULL);
		map.put(65488, KeyCode.NULL);
		map.put(243, KeyCode.NULL);
		map.put(71, KeyCode.G);
		map.put(160, KeyCode.GREATER);
		map.put(72, KeyCode.H);
		map.put(244, KeyCode.HALF_WIDTH);
		map.put(156, KeyCode.HELP);
		map.put(242, KeyCode.HIRAGANA);
		map.put(36, KeyCode.HOME);
		map.put(73, KeyCode.I);
		map.put(263, KeyCode.NULL);
		map.put(155, KeyCode.NULL);
		map.put(518, KeyCode.NULL);
		map.put(74, KeyCode.J);
		map.put(260, KeyCode.NULL);
		map.put(259, KeyCode.NULL);
		map.put(261, KeyCode.NULL);
		map.put(75, KeyCode.K);
		map.put(21, KeyCode.NULL);
		map.put(262, KeyCode.NULL);
		map.put(25, KeyCode.NULL);
		map.put(241, KeyCode.NULL);
		map.put(225, KeyCode.NULL);
		map.put(226, KeyCode.NULL);
		map.put(227, KeyCode.NULL);
		map.put(224, KeyCode.NULL);
		map.put(76, KeyCode.L);
		map.put(37, KeyCode.LEFT);
		map.put(519, KeyCode.NULL);
		map.put(153, KeyCode.LESS);
		map.put(77, KeyCode.M);
		map.put(157, KeyCode.META);
		map.put(45, KeyCode.MINUS);
		map.put(31, KeyCode.MODECHANGE);
		map.put(106, KeyCode.MULTIPLY);
		map.put(78, KeyCode.N);
		map.put(29, KeyCode.NULL);
		map.put(520, KeyCode.NUMBER_SIGN);
		map.put(96, KeyCode.NUMPAD0);
		map.put(97, KeyCode.NUMPAD1);
		map.put(98, KeyCode.NUMPAD2);
		map.put(99, KeyCode.NUMPAD3);
		map.put(100, KeyCode.NUMPAD4);
		map.put(101, KeyCode.NUMPAD5);
		map.put(102, KeyCode.NUMPAD6);
		map.put(103, KeyCode.NUMPAD7);
		map.put(104, KeyCode.NUMPAD8);
		map.put(105, KeyCode.NUMPAD9);
		map.put(144, KeyCode.NULL);
		map.put(79, KeyCode.O);
		map.put(91, KeyCode.NULL);
		map.put(80, KeyCode.P);
		map.put(34, KeyCode.PAGE_DOWN);
		map.put(33, KeyCode.PAGE_UP);
		map.put(65487, KeyCode.NULL);
		map.put(19, KeyCode.NULL);
		map.put(46, KeyCode.PERIOD);
		map.put(521, KeyCode.PLUS);
		map.put(257, KeyCode.NULL);
		map.put(154, KeyCode.PRINTSCREEN);
		map.put(65482, KeyCode.NULL);
		map.put(81, KeyCode.Q);
		map.put(222, KeyCode.QUOTE);
		map.put(152, KeyCode.NULL);
		map.put(82, KeyCode.R);
		map.put(39, KeyCode.RIGHT);
		map.put(522, KeyCode.NULL);
		map.put(245, KeyCode.NULL);
		map.put(83, KeyCode.S);
		map.put(145, KeyCode.NULL);
		map.put(59, KeyCode.SEMICOLON);
		map.put(108, KeyCode.NULL);
		map.put(16, KeyCode.SHIFT);
		map.put(47, KeyCode.SLASH);
		map.put(32, KeyCode.SPACE);
		map.put(65480, KeyCode.NULL);
		map.put(109, KeyCode.SUBTRACT);
		map.put(84, KeyCode.T);
		map.put(9, KeyCode.TAB);
		map.put(85, KeyCode.U);
		map.put(0, KeyCode.NULL);
		map.put(523, KeyCode.UNDERSCORE);
		map.put(65483, KeyCode.NULL);
		map.put(38, KeyCode.UP);
		map.put(86, KeyCode.V);
		map.put(87, KeyCode.W);
		map.put(524, KeyCode.NULL);
		map.put(88, KeyCode.X);
		map.put(89, KeyCode.Y);
		map.put(90, KeyCode.Z);

		// The reverse entries repeat the forward ones by hand; for example, 65 maps to A here and
		// A maps back to 65. A change to one table has to be copied to the other, or the two
		// convert overloads will disagree.
		reverseMap = new HashMap<>();
		reverseMap.put(KeyCode.A, 65);
		reverseMap.put(KeyCode.ALT, 18);
		reverseMap.put(KeyCode.AMPERSAND, 150);
		reverseMap.put(KeyCode.ASTERISK, 151);
		reverseMap.put(KeyCode.B, 66);
		reverseMap.put(KeyCode.BACK_QUOTE, 192);
		reverseMap.put(KeyCode.BACK_SLASH, 92);
		reverseMap.put(KeyCode.BACK_SPACE, 8);
		reverseMap.put(KeyCode.C, 67);
		reverseMap.put(KeyCode.CANCEL, 3);
		reverseMap.put(KeyCode.CAPS, 20);
		reverseMap.put(KeyCode.COMMA, 44);
		reverseMap.put(KeyCode.CONTROL, 17);
		reverseMap.put(KeyCode.D, 68);
		reverseMap.put(KeyCode.DECIMAL, 110);
		reverseMap.put(KeyCode.DELETE, 127);
		reverseMap.put(KeyCode.DIGIT0, 48);
		reverseMap.put(KeyCode.DIGIT1, 49);
		reverseMap.put(KeyCode.DIGIT2, 50);
		reverseMap.put(KeyCode.DIGIT3, 51);
		reverseMap.put(KeyCode.DIGIT4, 52);
		reverseMap.put(KeyCode.DIGIT5, 53);
		reverseMap.put(KeyCode.DIGIT6, 54);
		reverseMap.put(KeyCode.DIGIT7, 55);
		reverseMap.put(KeyCode.DIGIT8, 56);
		reverseMap.put(KeyCode.DIGIT9, 57);
		reverseMap.put(KeyCode.DIVIDE, 111);
		reverseMap.put(KeyCode.DOLLAR, 515);
		reverseMap.put(KeyCode.DOWN, 40);
		reverseMap.put(KeyCode.E, 69);
		reverseMap.put(KeyCode.END, 35);
		reverseMap.put(KeyCode.ENTER, 10);
		reverseMap.put(KeyCode.EQUALS, 61);
		reverseMap.put(KeyCode.ESCAPE, 27);
		reverseMap.put(KeyCode.EURO_SIGN, 516);
		reverseMap.put(KeyCode.EXCLAMATION_MARK, 517);
		reverseMap.put(KeyCode.F, 70);
		reverseMap.put(KeyCode.F1, 112);
		reverseMap.put(KeyCode.F10, 121);
		reverseMap.put(KeyCode.F11, 122);
		reverseMap.put(KeyCode.F12, 123);
		reverseMap.put(KeyCode.F13, 61440);
		reverseMap.put(KeyCode.F14, 61441);
		reverseMap.put(KeyCode.F15, 61442);
		reverseMap.put(KeyCode.F16, 61443);
		reverseMap.put(KeyCode.F17, 61444);
		reverseMap.put(KeyCode.F18, 61445);
		reverseMap.put(KeyCode.F19, 61446);
		reverseMap.put(KeyCode.F2, 113);
		reverseMap.put(KeyCode.F20, 61447);
		reverseMap.put(KeyCode.F21, 61448);
		reverseMap.put(KeyCode.F22, 61449);
		reverseMap.put(KeyCode.F23, 61450);
		reverseMap.put(KeyCode.F24, 61451);
		reverseMap.put(KeyCode.F3, 114);
		reverseMap.put(KeyCode.F4, 115);
		reverseMap.put(KeyCode.F5, 116);
		reverseMap.put(KeyCode.F6, 117);
		reverseMap.put(KeyCode.F7, 118);
		reverseMap.put(KeyCode.F8, 119);
		reverseMap.put(KeyCode.F9, 120);
		reverseMap.put(KeyCode.G, 71);
		reverseMap.put(KeyCode.GREATER, 160);
		reverseMap.put(KeyCode.H, 72);
		reverseMap.put(KeyCode.HALF_WIDTH, 244);
		reverseMap.put(KeyCode.HELP, 156);
		reverseMap.put(KeyCode.HIRAGANA, 242);
		reverseMap.put(KeyCode.HOME, 36);
		reverseMap.put(KeyCode.I, 73);
		reverseMap.put(KeyCode.J, 74);
		reverseMap.put(KeyCode.K, 75);
		reverseMap.put(KeyCode.L, 76);
		reverseMap.put(KeyCode.LEFT, 37);
		reverseMap.put(KeyCode.LESS, 153);
		reverseMap.put(KeyCode.M, 77);
		reverseMap.put(KeyCode.META, 157);
		reverseMap.put(KeyCode.MINUS, 45);
		reverseMap.put(KeyCode.MODECHANGE, 31);
		reverseMap.put(KeyCode.MULTIPLY, 106);
		reverseMap.put(KeyCode.N, 78);
		reverseMap.put(KeyCode.NUMBER_SIGN, 520);
		reverseMap.put(KeyCode.NUMPAD0, 96);
		reverseMap.put(KeyCode.NUMPAD1, 97);
		reverseMap.put(KeyCode.NUMPAD2, 98);
		reverseMap.put(KeyCode.NUMPAD3, 99);
		reverseMap.put(KeyCode.NUMPAD4, 100);
		reverseMap.put(KeyCode.NUMPAD5, 101);
		reverseMap.put(KeyCode.NUMPAD6, 102);
		reverseMap.put(KeyCode.NUMPAD7, 103);
		reverseMap.put(KeyCode.NUMPAD8, 104);
		reverseMap.put(KeyCode.NUMPAD9, 105);
		reverseMap.put(KeyCode.O, 79);
		reverseMap.put(KeyCode.P, 80);
		reverseMap.put(KeyCode.PAGE_DOWN, 34);
		reverseMap.put(KeyCode.PAGE_UP, 33);
		reverseMap.put(KeyCode.PERIOD, 46);
		reverseMap.put(KeyCode.PLUS, 521);
		reverseMap.put(KeyCode.PRINTSCREEN, 154);
		reverseMap.put(KeyCode.Q, 81);
		reverseMap.put(KeyCode.QUOTE, 222);
		reverseMap.put(KeyCode.R, 82);
		reverseMap.put(KeyCode.RIGHT, 39);
		reverseMap.put(KeyCode.S, 83);
		reverseMap.put(KeyCode.SEMICOLON, 59);
		reverseMap.put(KeyCode.SHIFT, 16);
		reverseMap.put(KeyCode.SLASH, 47);
		// Because the soft keys reuse the digit numbers, the round trip loses information for
		// these ten keys. SOFTKEY_3 converts to 51, and converting 51 back gives DIGIT3, not
		// SOFTKEY_3.
		reverseMap.put(KeyCode.SOFTKEY_0, 48);
		reverseMap.put(KeyCode.SOFTKEY_1, 49);
		reverseMap.put(KeyCode.SOFTKEY_2, 50);
		reverseMap.put(KeyCode.SOFTKEY_3, 51);
		reverseMap.put(KeyCode.SOFTKEY_4, 52);
		reverseMap.put(KeyCode.SOFTKEY_5, 53);
		reverseMap.put(KeyCode.SOFTKEY_6, 54);
		reverseMap.put(KeyCode.SOFTKEY_7, 55);
		reverseMap.put(KeyCode.SOFTKEY_8, 56);
		reverseMap.put(KeyCode.SOFTKEY_9, 57);
		reverseMap.put(KeyCode.SPACE, 32);
		reverseMap.put(KeyCode.SUBTRACT, 109);
		reverseMap.put(KeyCode.T, 84);
		reverseMap.put(KeyCode.TAB, 9);
		reverseMap.put(KeyCode.U, 85);
		reverseMap.put(KeyCode.UNDERSCORE, 523);
		reverseMap.put(KeyCode.UP, 38);
		reverseMap.put(KeyCode.V, 86);
		reverseMap.put(KeyCode.W, 87);
		reverseMap.put(KeyCode.X, 88);
		reverseMap.put(KeyCode.Y, 89);
		reverseMap.put(KeyCode.Z, 90);
	}

	// Returns null for native codes that have no mapping.
	public static KeyCode convert(int code) {
		// Boxes the int and looks it up in the forward table. Traced: 65 gives A, 30 gives
		// KeyCode.NULL, and 1, which is not listed, gives null.
		return map.get(code);
	}

	// Returns -1 for key codes that have no native counterpart.
	public static int convert(KeyCode key) {
		// The containsKey check is needed because get returns null for a missing key, and unboxing
		// that null into the int return would throw NullPointerException.
		// HashMap.containsKey(null) is false, so a null argument also reaches -1. Traced: ALT
		// gives 18, and KeyCode.NULL gives -1.
		if (reverseMap.containsKey(key)) return reverseMap.get(key);
		// Every value stored in reverseMap is positive, the smallest being 3 for CANCEL, so -1 can
		// never be confused with a real code.
		return -1;
	}
}
