/*
 * Checks the text replacements: replace2 drops a patronymic, appends a word after a lone
 * sentence's period and passes null through, while replace tries longer inflected forms before
 * their stem.
 */
package program.android.vad.prikolbrowser;

import static org.junit.Assert.*;

import org.junit.Test;

public class MyReplaceToPrikolTest {
    final MyReplaceToPrikol prikol = new MyReplaceToPrikol();

    @Test
    public void replace2DropsThePatronymicAfterVladimir() {
        assertEquals("Вова Путин", prikol.replace2("Владимир Владимирович Путин"));
    }

    @Test
    public void replace2PeriodFirstWordAndNull() {
        assertEquals("Он ушел нах.", prikol.replace2("Он ушел."));
        assertEquals("Да. Нет.", prikol.replace2("Да. Нет."));
        // The patronymic is removed but its space stays, leaving two spaces before the appended
        // word.
        assertEquals("Вова  нах.", prikol.replace2("Владимир Владимирович."));
        assertNull(prikol.replace2(null));
    }

    @Test
    public void replaceTakesLongerFormsBeforeTheirStem() {
        assertEquals("у Вовы", prikol.replace("у Владимира"));
        assertEquals("Вова  Путин", prikol.replace("Владимир Владимирович Путин"));
        // Both the first and last name are rewritten in one call.
        assertEquals("Женя Деповский", prikol.replace("Джонни Депп"));
    }
}
