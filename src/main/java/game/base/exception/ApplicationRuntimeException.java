package game.base.exception;

/**
 * アプリケーションの実行時例外
 */
public class ApplicationRuntimeException extends RuntimeException {

    /**
     * コンストラクタ
     * @param cause 原因
     */
    public ApplicationRuntimeException(Throwable cause) {

        // Unchecked wrapper, so checked causes such as a failing close can leave release.
        super(cause);
    }
}
