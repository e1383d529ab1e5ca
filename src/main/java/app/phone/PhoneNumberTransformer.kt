package app.phone

import app.phone.provider.AnyUriMapper
import app.phone.provider.PhoneNumberRepository
import app.phone.text.DigitUtils
import app.phone.transform.entity.PhoneNumberTransformationEntity
import app.phone.transform.model.PatternMaskPair
import app.phone.transform.model.TransformPair
import app.util.UriUtils
import com.j256.ormlite.dao.Dao
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class PhoneNumberTransformer(val repository: PhoneNumberRepository) {

    /**
     * Any table change collapses to one URI and is debounced for 250 ms; startWith emits an
     * initial list before any change.
     */
    fun observePairs(): Observable<List<TransformPair>> =
        repository.contentObservable.observeTables(PhoneNumberTransformationEntity::class.java)
            .map(AnyUriMapper.instance)
            .debounce(250, TimeUnit.MILLISECONDS, Schedulers.io())
            .toObservable()
            .startWith(Observable.just(UriUtils.anyUri))
            .map { getPhoneNumberTransformationPairs() }

    private fun getPhoneNumberTransformationPairs(): List<TransformPair> {
        val transformationPairs = mutableListOf<TransformPair>()
        val dao: Dao<PhoneNumberTransformationEntity, Int> =
            repository.databaseHelper.getDao(PhoneNumberTransformationEntity::class.java)
        // Null pattern or mask in a row throws here and fails the stream.
        dao.queryForAll()
            .map { PatternMaskPair(it.pattern!!, it.mask!!) }
            .forEach { maskPair ->
                val transform = MaskTransformer(maskPair.mask)
                val matcher = PhoneMaskPattern(maskPair.pattern)
                transformationPairs.add(TransformPair(transform, matcher))
            }

        // Sorting makes the first match in transformNumber the most specific pattern.
        transformationPairs.sortWith(PatternComparator.instance)
        return transformationPairs
    }

    /**
     * Based on masking pairs given convert the input phone number. If input matches multiple pairs, the first
     * pair in the given order is used.
     *
     * @param pairs List of pairs to use in the transformation
     * @param phoneNumber The phone number to transform
     * @return string with the phone number, possibly transformed
     */
    fun transformNumber(pairs: List<TransformPair>, phoneNumber: String): String {
        // Only the first matching pair is applied; with no match or an empty list the input comes
        // back unchanged.
        pairs.forEach { maskingPair ->
            val matcher = maskingPair.matcher
            val strippedAddress = DigitUtils.stripNonDigits(phoneNumber)
            if (matcher.regex.matcher(strippedAddress).matches()) {
                // Match
                val transformer = maskingPair.transformer
                val strippedNumber = DigitUtils.stripNonDigits(phoneNumber)
                val newNumber = StringBuilder()
                var mask: Char
                // Mask and number are walked right to left, so digits align from the end. Example:
                // mask "9XXX", number "1234" gives "9234".
                var j = strippedNumber.length - 1
                for (i in transformer.mask.length - 1 downTo 0) {
                    mask = transformer.mask[i]
                    // X copies a number digit while any remain; once the number runs out, X is
                    // written literally.
                    if (mask == 'X' && j >= 0) {
                        newNumber.append(strippedNumber[j])
                    } else {
                        newNumber.append(mask)
                    }
                    // Step back in the number for every digit or X in the mask
                    if (Character.isDigit(mask) || mask == 'X') {
                        j--
                    }
                }
                // Characters were appended in reverse order.
                return newNumber.reverse().toString()
            }
        }

        return phoneNumber
    }
}
