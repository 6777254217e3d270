/*
 * Rewrites text into a joking slang version in two independent ways. replace runs the whole string
 * through a fixed chain of literal substring substitutions, each acting on the output of the one
 * before. replace2 instead scans the string one character at a time and cuts it into runs of
 * Cyrillic letters, each followed by one separator character. It hands each word and separator
 * pair to replace_, which appends the rewritten pair to a result string. replace2 and replace_
 * talk only through the four instance fields, which replace2 resets before each scan.
 */
package program.android.vad.prikolbrowser;

/**
 * Instances carry state only for replace2 and replace_; replace reads no fields, so it gives the
 * same output for the same input on any instance.
 */
public class MyReplaceToPrikol {
    /**
     * Matching is case-sensitive, so "Глава " and "глава " are separate entries, and patterns hit
     * inside longer words too. For example, "что" also turns "чтобы" into "шобы". A worked trace:
     * "Дмитрий был директор, что" becomes "Димон был дирехтор бля, шо". "Дмитрий" maps to "Димон",
     * "директор" maps to "дирехтор", ", " maps to " бля, " and "что" maps to "шо". No other entry
     * matches the remaining text.
     */
    public String replace(String str) {
        // Each String.replace is literal (no regex) and works on the output of the one before, so
        // order matters. Longer forms of a stem must come before the stem itself. With "Владимир"
        // first, "Владимира" would become "Воваа", not "Вовы", and "Владимирович" would become
        // "Вованович" instead of being removed. In the same way "Джонни" must precede "Джон".
        // Patterns that end in a space, "." or "&nbsp;" only match where the word ends that way,
        // and the "&nbsp;" variants cover HTML source. A null str throws NullPointerException.
        // Late entries such as ", " and ". " also act on text produced by earlier entries.
        return str
            .replace("никакого", "никакова")
            .replace("Никакого", "Никакова")
            .replace("какую-то", "хз какую-то")
            .replace("какой-то", "хз какой-то")
            .replace("какие-то", "хз какие-то")
            .replace("насколько", "хз насколько")
            .replace("Насколько", "ХЗ насколько")
            .replace("Владимирович", "") 
            .replace("Владимире", "Вове") 
            .replace("Владимиром", "Вовой") 
            .replace("Владимиру", "Вове") 
            .replace("Владимира", "Вовы") 
            .replace("Владимир", "Вова") 
            .replace("Дмитрии", "Димоне") 
            .replace("Дмитрием", "Димоном") 
            .replace("Дмитрию", "Димону") 
            .replace("Дмитрия", "Димона") 
            .replace("Дмитрий", "Димон") 
            .replace("Сергеем", "Серёгой") 
            .replace("Сергее", "Серёге") 
            .replace("Сергею", "Серёге") 
            .replace("Сергей", "Серёга") 
            .replace("Алексеем", "Лёхой") 
            .replace("Алексее", "Лёхе") 
            .replace("Алексею", "Лёхе") 
            .replace("Алексея", "Лёхи") 
            .replace("Алексей", "Лёха") 
            .replace("Ангеле", "Анжелке") 
            .replace("Ангелы", "Анжелки") 
            .replace("Ангелой", "Анжелкой") 
            .replace("Ангеле", "Анжелке") 
            .replace("Ангелу", "Анжелку") 
            .replace("Ангела", "Анжелка") 
            .replace("Обамой", "Бананой") 
            .replace("Обамы", "Бананы") 
            .replace("Обаме", "Банане") 
            .replace("Обаму", "Банану") 
            .replace("Обама", "Банана") 
            .replace("Александре", "Сашко") 
            .replace("Александром", "Сашко") 
            .replace("Александру", "Сашко") 
            .replace("Александра", "Сашко") 
            .replace("Александр", "Сашко") 
            .replace("Кирилле", "Кирюхе") 
            .replace("Кириллом", "Кирюхой") 
            .replace("Кириллу", "Кирюхе") 
            .replace("Кирилла", "Кирюху") 
            .replace("Кирилл", "Кирюха") 
            .replace("Йозефе", "Йосе") 
            .replace("Йозефом", "Йосей") 
            .replace("Йозефу", "Йосе") 
            .replace("Йозефа", "Йосю") 
            .replace("Йозеф", "Йося") 
            .replace("Джонни", "Женя") 
            .replace("Депп",  "Деповский") 
            .replace("Джоном", "Женей") 
            .replace("Джона", "Жени") 
            .replace("Джону", "Жене") 
            .replace("Джоне", "Жене") 
            .replace("Джон", "Женя") 
            .replace("Михаэль", "Миша") 
            .replace("Игорь", "Игорёк") 
            .replace("Евгений", "Женька") 
            .replace("Татьяна", "Танюха") 
            .replace("Оксана", "Ксюха") 
            .replace("Алла", "Алка") 
            .replace("Андрей", "Андрюха") 
            .replace("Набиуллина", "Наибуллина") 
            .replace("Яценюк", "Яйценюк") 
            .replace("главам", "главарям")
            .replace("глава ", "главарь ")
            .replace("главой", "главарём")
            .replace("главе", "главарю")
            .replace("главы", "главаря")
            .replace("главу", "главаря")
            .replace("Главам", "Главарям")
            .replace("Глава ", "Главарь ")
            .replace("Главой", "Главарём")
            .replace("Главе", "Главарю")
            .replace("Главы", "Главаря")
            .replace("Главу", "Главаря")
            .replace("рублях", "деревянных")
            .replace("рублей", "деревянных")
            .replace("рублём", "деревянным")
            .replace("рублями", "деревянными")
            .replace("рубля", "деревянного")
            .replace("рублю", "деревянному")
            .replace("рубль", "деревянный")
            .replace("Рубль", "Деревянный")
            .replace(" руб.", " деревянных.")
            .replace(" руб ", " деревянных ")
            .replace("&nbsp;руб.", "&nbsp;деревянных.")
            .replace("&nbsp;руб ", "&nbsp;деревянных ")
            .replace("долларах", "баксах")
            .replace("долларов", "баксов")
            .replace("долларом", "баксом")
            .replace("долларами", "баксами")
            .replace("доллара", "бакса")
            .replace("доллару", "баксу")
            .replace("доллар", "бакс")
            .replace("Доллар", "бакс")
            .replace("США", "СыШиА")
            .replace("Европой", "Ивропой")
            .replace("Европе", "Ивропе")
            .replace("Европу", "Ивропу")
            .replace("Европы", "Ивропы")
            .replace("Европа", "Ивропа")
            .replace("Европейский", "Ивропейский")
            .replace("Европейские", "Ивропейские")
            .replace("Европейская", "Ивропейская")

            .replace("Россией", "Рассией")
            .replace("России", "Рассии")
            .replace("Россию", "Рассию")
            .replace("Россия", "Рассия")

            .replace("хорошо", "пиз*ато")
            .replace("хороши", "пиз*аты")
            .replace("хорошие", "пиз*атые")
            .replace("хорошее", "пиз*атое")
            .replace("хороший", "пиз*атый")
            .replace("хорошая", "пиз*атая")
            .replace("хорошего", "пиз*атова")
            .replace("плохи", "х*ёвы")
            .replace("плохие", "х*ёвые")
            .replace("плохое", "х*ёвое")
            .replace("плохой", "х*ёвый")
            .replace("плохая", "х*ёвая")
            .replace("плохого", "х*ёвова")
            .replace("плохо", "х*ёво")
            .replace("разбившегося", "наебн*вшевося")
            .replace("разбившуюся", "наебн*вшуюся")
            .replace("разбившихся", "наебн*вшихся")
            .replace("разбились", "наебн*лись")
            .replace("разбилась", "наебн*лась")
            .replace("разбился", "наебн*лся")
            .replace("разбившись", "наебн*вшись")
            .replace("разбиться", "наебн*тца")
            .replace(" упавшего", " наебн*вшевося")
            .replace(" упавшей", " наебн*вшейся")
            .replace(" упавшую", " наебн*вшуюся")
            .replace(" упавших", " наебн*вшихся")
            .replace(" упали", " наебн*лись")
            .replace(" упала", " наебн*лась")
            .replace(" упало", " наебн*лось")
            .replace(" упал", " наебн*лся")
            .replace(" упавший", " наебн*вшийся")
            .replace(" упавшие", " наебн*вшиеся")
            .replace(" упав", " наебн*вшись")
            .replace(" упасть", " наебн*тца")
            .replace("разбила", "расх*ярила")
            .replace("разбил", "расх*ярил")
            .replace("украденные", "спи*женые")
            .replace("украдено", "спи*жено")
            .replace("украдены", "спи*жены")
            .replace("украли", "спи*дили")
            .replace("украла", "спи*дила")
            .replace("украл", "спи*дил")
            .replace("врезавшегося", "въеб*вшевося")
            .replace("врезался", "въеб*лся")
            .replace("врезалась", "въеб*лась")
            .replace("врезавшись", "въеб*вшись")
            .replace("врезаться", "въеб*тца")
            .replace("во многом", " дох*я")
            .replace("во&nbsp;многом", " дох*я")
            .replace("о многом", " дох*я")
            .replace("о&nbsp;многом", " дох*я")
            .replace("многое", "дох*я")
            .replace(" много", " дох*я")
            .replace("большими", "ох*енными")
            .replace("больших", "ох*енных")
            .replace("большая", "ох*енная")
            .replace("большие", "ох*енные")
            .replace("большим", "ох*енным")
            .replace("большее", "ох*енное")
            .replace("большего", "ох*еннее")
            .replace("большей", "ох*енной ")
            .replace("погибшими", "склеившыми ласты")
            .replace("умершими", "склеившыми ласты")
            .replace("скончавшимися", "склеившыми ласты")
            .replace("погибшим", "склеившым ласты")
            .replace("погибшему", "склеившиму ласты")
            .replace("погибшем", "склеившым ласты")
            .replace("умершим", "склеившым ласты")
            .replace("скончавшимся", "склеившым ласты")
            .replace("погибшие", "склеившие ласты")
            .replace("погибших", "склеившых ласты")
            .replace("умерших", "склеившых ласты")
            .replace("скончавшихся", "склеившых ласты")
            .replace("погибшую", "склеившую ласты")
            .replace("умершую", "склеившую ласты")
            .replace("скончавшуюся", "склеившую ласты")
            .replace("погибшего", "склеившего ласты")
            .replace("умершего", "склеившего ласты")
            .replace("скончавшегося", "склеившего ласты")
            .replace("погибшей", "склеившей ласты")
            .replace("умершей", "склеившей ласты")
            .replace("скончавшейся", "склеившей ласты")
            .replace("погибла", "склеила ласты")
            .replace("умерла", "склеила ласты")
            .replace("скончалась", "склеила ласты")
            .replace("погибли", "склеили ласты")
            .replace("умерли", "склеили ласты")
            .replace("скончались", "склеили ласты")
            .replace("погиб", "склеил ласты")
            .replace("умер ", "склеил ласты ")
            .replace("умер&nbsp;", "склеил ласты ")
            .replace("умер.", "склеил ласты.")
            .replace("скончался", "склеил ласты")
            .replace("Погибшие", "Склеившие ласты")
            .replace("Умершие", "Склеившие ласты")
            .replace("Погибших", "Склеившых ласты")
            .replace("Умерших", "Склеившых ласты")
            .replace("Скончавшихся", "Склеившых ласты")
            .replace("Погибшую", "Склеившую ласты")
            .replace("Умершую", "Склеившую ласты")
            .replace("Скончавшуюся", "Склеившую ласты")
            .replace("Погибшего", "Склеившего ласты")
            .replace("Умершего", "Склеившего ласты")
            .replace("Скончавшегося", "Склеившего ласты")
            .replace("Погибшему", "Склеившиму ласты")
            .replace("Умершему", "Склеившиму ласты")
            .replace("Скончавшемуся", "Склеившиму ласты")
            .replace("Погибшей", "Склеившей ласты")
            .replace("Умершей", "Склеившей ласты")
            .replace("Скончавшейся", "Склеившей ласты")
            .replace("Погибшим", "Склеившим ласты")
            .replace("Умершим", "Склеившим ласты")
            .replace("Скончавшимся", "Склеившим ласты")
            .replace("Погибла", "Склеила ласты")
            .replace("Умерла", "Склеила ласты")
            .replace("Скончалась", "Склеила ласты")
            .replace("Погибли", "Склеили ласты")
            .replace("Умерли", "Склеили ласты")
            .replace("Скончались", "Склеили ласты")
            .replace("Погиб", "Склеил ласты")
            .replace("Умер", "Склеил ласты")
            .replace("Скончался", "Склеил ласты")
            .replace("в туалет", "посрать")
            .replace("в&nbsp;туалет", "посрать")
            .replace("умных", "вумных")
            .replace("умный", "вумный")
            .replace("умные", "вумные")
            .replace("умная", "вумная")
            .replace("умными", "вумными")
            .replace("директор", "дирехтор")
            .replace("светская львица", "астральная лярва")
            .replace("светская&nbsp;львица", "астральная лярва")
            .replace("алкоголя ", "водяры и пивасика ")
            .replace("алкоголь ", "водяра и пивасик ")
            .replace("родила", "родила в ночь не то сына не то дочь")     
            .replace("арестован", "повязан")
            .replace("арестована", "повязана")
            .replace("арестованы", "повязаны")
            .replace("продавец", "торгаш")
            .replace("продавцы", "торгаши")
            .replace("американский", "америкосовский")
            .replace("американская", "америкосовская")
            .replace("американские", "америкосовские")
            .replace("американским", "америкосовским")
            .replace("американских", "америкосовских")
            .replace("американское", "америкосовское")
            .replace("ирург", "ерург")
            .replace(", ", " бля, ")
            .replace(".</p>", " нах.</p>")
            .replace(". ", " нах. ")
            .replace("что", "шо")
            .replace("кого ", "каво ")
            .replace("чего ", "чиво ")
            .replace("того ", "таво ");
    }
    /**
     * Returns null unchanged. An empty string gives an empty string, because the loop is skipped
     * and the final replace_ appends an empty word and an empty separator.
     */
    public String replace2(String str) {
        if (str != null) {
            // The fields are cleared so text from an earlier call on this instance cannot leak in,
            // since replace_ reads all four.
            strItogo = "";
            word = "";
            wordPrev = "";
            symbol = "";
            // split into Cyrillic words and single separator characters
            for (int f=0; f < str.length(); f++) {
                char c = str.charAt(f);
                // Only the contiguous block from U+0410 to U+044F counts as a letter, which is А
                // to Я and а to я. Ё, ё, Latin letters, digits and spaces all end a word. So
                // "Алёна" is split into the word "Ал", the separator "ё" and then the word "на".
                if (c >= 'А' && c<='я') {
                    word = word + c;
                } else {
                    // Each non-letter is a separator of its own, so symbol holds exactly one
                    // character here. When separators follow each other directly, the later ones
                    // are flushed with an empty word.
                    symbol = symbol + c;
                    // replace_ must run before wordPrev is overwritten, because its rules compare
                    // against the word from the pair before this one.
                    replace_();
                    // After the flush, the current word becomes wordPrev and both buffers are
                    // emptied for the next pair.
                    wordPrev = word;
                    word = "";
                    symbol = "";
                }
            }
            // Flushes a trailing word that has no separator after it. symbol is empty here because
            // it was cleared after the last separator.
            replace_();
            str = strItogo;
        }
        return str;
    }
    
    /**
     * Rewrites one pair and appends it to strItogo. word_ and symbol_ start as copies of the
     * fields, and the three checks may overwrite them in order, so a later check wins over an
     * earlier one. A trace of "Владимир Владимирович.": the first pair "Владимир" and " " becomes
     * "Вова ". In the second pair the patronymic rule empties both parts. The period rule then
     * sets symbol_ to " нах." because wordPrev is "Владимир", so the result is "Вова  нах.".
     */
    private void replace_() {
        String word_ = word;
        String symbol_ = symbol;
        // The check is an exact whole-word match. Inflected forms such as "Владимира" are not
        // letters-only equal to it, so here they pass through unchanged.
        if (word.equals("Владимир")) {
            word_ = "Вова";
        }
        // Fires only when the patronymic comes right after "Владимир" with exactly one separator
        // between them. The patronymic's own following separator is dropped as well, unless the
        // period rule below restores one.
        if (word.equals("Владимирович") && wordPrev.equals("Владимир")) {
            word_ = "";
            symbol_ = "";
        }
        // wordPrev here is the word before the previous separator, not the word in this pair,
        // because replace2 updates it only after this call. So in "Да." the period stays ".",
        // since wordPrev is still empty. In "Да нет." the last pair becomes "нет нах.", because
        // wordPrev is "Да".
        if (symbol.equals(".") && ! wordPrev.equals("")) {
            symbol_ = " нах.";
        }
        // Apart from the three rules, each word and its separator are copied through unchanged, in
        // input order.
        strItogo = strItogo + word_ + symbol_;
    }
    /**
     * The result built so far. It holds the full output only after replace2 finishes its scan.
     */
    private String strItogo;
    /**
     * The Cyrillic letters collected since the last separator.
     */
    private String word;
    /**
     * The word flushed with the previous separator. It starts empty on each call, which keeps the
     * period rule from firing on the first pair.
     */
    private String wordPrev;
    /**
     * The single separator that follows word, or an empty string during the final flush.
     */
    private String symbol;
}
