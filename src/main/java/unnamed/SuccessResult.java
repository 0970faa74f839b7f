/*
 * WorkResult for a successful run, carrying its output data. Equality requires exactly this class
 * and equal output data. The hash adds the data's hash to 31 times the hash of the class name.
 */
package unnamed;

public final class SuccessResult extends WorkResult {

    public final WorkData outputData;

    public SuccessResult(WorkData outputData) {
        this.outputData = outputData;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || SuccessResult.class != obj.getClass()) {
            return false;
        }
        return this.outputData.equals(((SuccessResult) obj).outputData);
    }

    @Override
    public final int hashCode() {
        return this.outputData.hashCode() + (SuccessResult.class.getName().hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "Success {mOutputData=" + this.outputData + '}';
    }
}
